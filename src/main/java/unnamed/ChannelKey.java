/*
 * Immutable pair of a channel id and a group id, buildable straight from a ChannelData.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelKey {

  public final String channelId;

  public final String groupId;

  public ChannelKey(String channelId, String groupId) {
    this.channelId = channelId;
    this.groupId = groupId;
  }

  /**
   * Takes the id from the channel's fromId and the group from groupFromId.
   */
  public static ChannelKey fromChannelData(ChannelData channelData) {
    return new ChannelKey(channelData.channel.fromId, channelData.groupFromId);
  }
}
