/*
 * Wraps the Group that the channel manager returns for a channel's source group id; forChannel
 * does the lookup once, when building the holder.
 */
package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class GroupHolder {

    public final Group group;

    public GroupHolder(Group group) {
        this.group = group;
    }

    public static GroupHolder forChannel(ChannelData channelData) {
        Group group = ChannelManager.getInstance().getGroup(channelData.groupFromId);
        GroupHolder holder = new GroupHolder(group);
        return holder;
    }
}
