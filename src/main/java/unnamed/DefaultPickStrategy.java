package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import java.util.List;

/**
 * Default channel of a group other than the home group ("g181", see DefaultFromIdProvider): the
 * first channel of the group's list (the cached one, else the stored one), or "" for an empty group.
 */
public class DefaultPickStrategy implements ChannelReadState.ResultCallback {

    @Override
    public String getFromId(String groupId) {
        List<Channel> channels = ChannelManager.getInstance().getChannels(groupId);
        if (channels == null || channels.isEmpty()) {
            channels = ChannelManager.getInstance().loadChannels(groupId);
        }
        if (channels != null) {
            for (Channel c : channels) {
                if (c != null && !TextUtils.isEmpty(c.fromId)) {
                    return c.fromId;
                }
            }
        }
        return "";
    }
}
