/*
 * Pairs a Channel with a Group; fromChannelData builds the pair by looking up the group through
 * ChannelManager using the channel data's groupFromId.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelGroupPair {
    public final Channel channel;
    public final Group group;

    public ChannelGroupPair(Channel channel, Group group) {
        this.channel = channel;
        this.group = group;
    }

    public static ChannelGroupPair fromChannelData(ChannelData channelData) {
        // The group is whatever the ChannelManager singleton returns for this id, so the pair can
        // only be as complete as that lookup.
        Group group = ChannelManager.getInstance().getGroupById(channelData.groupFromId);
        return new ChannelGroupPair(channelData.channel, group);
    }
}
