/*
 * Defines the refresh and cache-key policy for channel feeds. Whether to refresh is decided per
 * channel id by RefreshControlUtil, with false as the second argument. Both the request cache key
 * and the response key come from getSessionKey, so requests and responses share one key: the
 * temporary directory path from FileCacheUtil.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

public class ChannelRefreshPolicy extends CardRepository2<CardRequestFactory, ChannelFeedRequest> {

  @Override
  public boolean shouldRefresh(Channel channel) {
    return RefreshControlUtil.shouldRefreshChannel(channel.id, false);
  }

  @Override
  public String buildCacheKey(CardRequestFactory card) {
    return getSessionKey();
  }

  @Override
  public String buildKey(ChannelFeedRequest response) {
    return getSessionKey();
  }

  public final String getSessionKey() {
    return FileCacheUtil.getTempDir();
  }
}
