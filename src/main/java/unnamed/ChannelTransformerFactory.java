package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the channel transformer modules (ChannelTransformers, ChannelTransformers2,
 * ChannelTransformerProvider, ChannelTransformerFactory2): builds, for one channel, the sets of
 * transformers applied to its list answers. Every call returns a new mutable LinkedHashSet, as
 * the modules add their own transformers to it. Only the full (refresh) answer of a channel
 * carries a transformer of its own here, which records that the channel was refreshed.
 */
public class ChannelTransformerFactory {

    /** Transformers of a plain (load more / cached) answer of the channel. */
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getRequestTransformers(ChannelData channelData) {
        return new LinkedHashSet<>();
    }

    /**
     * Transformers of a full answer of the channel (a refresh): it records the refresh time of
     * the channel, so the automatic refresh waits for its next turn.
     */
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getFullRequestTransformers(ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = new LinkedHashSet<>();
        if (channelData != null && channelData.channel != null) {
            transformers.add(new ChannelRefreshTransformer<NewsListRequest>(channelData.channel, null));
        }
        return transformers;
    }

    /** Same as the full answer's set: a pull-to-refresh of the channel. */
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getRefreshTransformers(ChannelData channelData) {
        return getFullRequestTransformers(channelData);
    }

    /** Transformers of the channel's flagged card lists. */
    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> getCardTransformers(ChannelData channelData) {
        return new LinkedHashSet<>();
    }

    /** Transformers of the channel's pages of cards. */
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> getPageTransformers(ChannelData channelData) {
        return new LinkedHashSet<>();
    }

    /** Transformers of the channel's cached card lists. */
    public Set<ObservableTransformer<CacheResult<Card>, CacheResult<Card>>> getCacheTransformers(ChannelData channelData) {
        return new LinkedHashSet<>();
    }
}
