/*
 * Card repository for the hot news list. It keys both cached data and built requests by one fixed
 * path under the temp directory, so all requests share one entry. Refresh decisions are delegated
 * with the channel id and false.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

public class HotNewsListSource extends CardRepository2<CardRequestFactory, NewsListRequest3> {

    @Override
    public boolean shouldRefresh(Channel channel) {
        return RefreshControlUtil.shouldRefreshChannel(channel.id, false);
    }

    @Override
    public String buildCacheKey(CardRequestFactory param) {
        return getHotNewsListUrl();
    }


    @Override
    public String buildKey(NewsListRequest3 NewsListRequest3) {
        return getHotNewsListUrl();
    }


    public final String getHotNewsListUrl() {
        return FileCacheUtil.getTempDir() + "/hotNewsListv4";
    }

}
