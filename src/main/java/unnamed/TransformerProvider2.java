/*
 * Supplies sets of RxJava ObservableTransformers for news list requests, card lists and list
 * results. The three general getters return empty sets. Both channel getters return an
 * AlbumPageTransformer followed by a RefreshTipSetter built from the channel's source type.
 * LinkedHashSet iterates in that insertion order.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerProvider2 {
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getTransformers() {
        // Each call returns a new mutable set, so anything a caller adds does not reach other
        // callers.
        return new LinkedHashSet<>();
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> getCardTransformers() {
        return new LinkedHashSet<>();
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> getListTransformers() {
        return new LinkedHashSet<>();
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getChannelTransformers(ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = new LinkedHashSet<>();
        transformers.add(new AlbumPageTransformer<NewsListRequest>());
        transformers.add(new RefreshTipSetter<NewsListRequest>(channelData.sourceType));
        return transformers;
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getChannelRefreshTransformers(ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = new LinkedHashSet<>();
        transformers.add(new AlbumPageTransformer<NewsListRequest>());
        transformers.add(new RefreshTipSetter<NewsListRequest>(channelData.sourceType));
        return transformers;
    }
}
