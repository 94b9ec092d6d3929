/*
 * A channel-list request that adds a source channel id and a refresh flag to the base request,
 * plus a factory that builds one from ChannelData.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelFeedRequest extends BaseChannelRequest {
   public final String sourceId;

   public ChannelFeedRequest(Channel channel, String groupId, String groupFromId, int groupType, String mode, int environmentType, boolean refresh, String srcChannelId) {
      super(channel, groupId, groupFromId, mode, groupType, environmentType);
      this.refresh = refresh;
      this.sourceId = srcChannelId;
   }

   public static ChannelFeedRequest fromChannelData(ChannelData data, String mode, int environmentType, boolean refresh, String srcChannelId) {
      // data.sourceType fills groupType, and a null or empty srcChannelId is replaced by a fixed
      // default id.
      return new ChannelFeedRequest(data.channel, data.groupId, data.groupFromId, data.sourceType, mode, environmentType, refresh, TextUtils.isEmpty(srcChannelId)?"e2652923":srcChannelId);
   }
}
