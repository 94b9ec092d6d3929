/*
 * Acts as a card repository for a channel that refreshes whenever RefreshControlUtil says the
 * channel id is due. The request cache key and the result key are both the same
 * temporary-directory path, so all requests share one entry.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

public class ChannelRefreshStrategy extends CardRepository2<CardRequestFactory, CardListState> {
    public final String getPageKey() {
        return FileCacheUtil.getTempDir();
    }

    @Override
    public boolean shouldRefresh(Channel channelInfo) {
        return RefreshControlUtil.shouldRefreshChannel(channelInfo.id, false);
    }

    @Override
    public String buildCacheKey(CardRequestFactory cardRequestFactory) {
        return getPageKey();
    }

    @Override
    public String buildKey(CardListState result) {
        return getPageKey();
    }
}
