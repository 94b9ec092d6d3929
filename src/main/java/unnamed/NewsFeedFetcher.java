package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Fetches one page of a feed on the calling thread (the offline download, ChannelNewsLoader4):
 * the popular (best) feed, the hot feed or a channel's feed, each through a NewsListRequest2 run
 * at once. Each fetch tells whether the server answered with success; getNews then holds the
 * cards of the last successful page.
 */
public class NewsFeedFetcher {
    public static final String URL_POPULAR = "channel/news-list-for-best-channel";
    public static final String URL_HOT = "channel/news-list-for-hot-channel";

    public List<Card> news;

    public boolean fetchPopularNews(int cstart, int cend) {
        return fetchPopularNews(cstart, cend, null);
    }

    /** The popular feed, restricted to the given channel when channelId is set. */
    public boolean fetchPopularNews(int cstart, int cend, String channelId) {
        return fetch(null, channelId, cstart, cend, URL_POPULAR);
    }

    public boolean fetchHotNews(int cstart, int cend) {
        return fetch(null, null, cstart, cend, URL_HOT);
    }

    /** A channel's own feed, within the group the channel belongs to. */
    public boolean fetchChannelNews(int cstart, int cend, String channelId) {
        Group group = ChannelCacheUtil.getGroupByChannelId(channelId);
        return fetch(group != null ? group.fromId : null, channelId, cstart, cend, null);
    }

    public List<Card> getNews() {
        return news;
    }

    public final boolean fetch(String groupFromId, String channelId, int cstart, int cend, String url) {
        NewsListRequest2 request = new NewsListRequest2(null);
        request.requestChannelNews(groupFromId, channelId, cstart, cend, true, false, false, false, url);
        request.run2();
        ApiResponse2 result = request.getApiResult();
        if (result == null || !result.isSuccess()) {
            return false;
        }
        news = request.getItems();
        return true;
    }
}
