package unnamed;

import com.wellatro.news.data.Channel;

/**
 * The signed-in user's channels as the older screens see them (AppManager.getChannelStore):
 * a per-user view over the channels that ChannelManager keeps. The register screen installs a
 * fresh one for the new user id; the channel search screen asks it whether a channel is booked.
 */
public class ChannelStore {
    /** User id the store belongs to. */
    public long userId = -1;

    /** Whether the user already has the channel (by its id) in one of the groups. */
    public boolean containsChannel(ChannelInfo info) {
        return info != null && ChannelManager.getInstance().containsChannel(info.channelId);
    }

    /** The booked channel with that id as a ChannelInfo (id, name, image), or null. */
    public ChannelInfo getChannel(String id) {
        Channel channel = ChannelManager.getInstance().getChannel(id);
        if (channel == null) {
            return null;
        }
        ChannelInfo info = new ChannelInfo();
        info.channelId = channel.id;
        info.channelName = channel.name;
        info.imageUrl = channel.image;
        return info;
    }
}
