/*
 * Keeps one ChannelListFetcher per channel id and builds one on first request.
 */
package unnamed;

import android.util.LruCache;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Caches one ChannelListFetcher per channel.
 */
public class ChannelPresenterProvider2 {

    /**
     * Holds at most 16 fetchers; the least recently used is evicted, and a later request for it
     * builds a fresh one.
     */
    public final LruCache<String, ChannelListFetcher> presenterCache = new LruCache<>(16);

    public ChannelListFetcher getPresenter(ChannelData channelData,
                                           ChannelApiSource channelApiSource,
                                           ChannelNewsListLoader channelNewsListLoader,
                                           ChannelRemoteSource channelRemoteSource,
                                           CardRepoHelper cardRepoHelper) {
        String cacheId = channelData.channel.fromId;
        // fromId is preferred; the channel's own id is used only when fromId is empty.
        if (TextUtil.isEmpty(cacheId)) cacheId = channelData.channel.id;

        // Exceptions from building the fetcher are swallowed, so the get below then returns null.
        try {
            if (presenterCache.get(cacheId) == null)
                presenterCache.put(cacheId, new ChannelListFetcher(channelApiSource,
                        channelNewsListLoader,
                        channelRemoteSource,
                        cardRepoHelper));
        } catch (Exception ignore) {

        }
        return presenterCache.get(cacheId);
    }
}
