/*
 * Builds ordered sets of RxJava ObservableTransformers for refresh results. Each method returns a
 * new LinkedHashSet, which iterates in insertion order: CardListFilter and CardListTransformer
 * first, VideoLiveCardMarker last. The extended set adds AlbumPageTransformer before the marker,
 * and the card variant works on ItemListResult<Card> instead of CardList3.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class RefreshTransformerFactory {

    public Set<ObservableTransformer<CardList3, CardList3>> createDefaultTransformers(final RefreshData refreshData) {
        Set<ObservableTransformer<CardList3, CardList3>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        // The marker flag is true only when refreshData and its pushMeta are both non-null. A null
        // refreshData gives false rather than a NullPointerException.
        transformers.add(new VideoLiveCardMarker<>(refreshData != null && refreshData.pushMeta != null));
        return transformers;
    }

    public Set<ObservableTransformer<CardList3, CardList3>> createExtendedTransformers(final RefreshData refreshData) {
        Set<ObservableTransformer<CardList3, CardList3>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        transformers.add(new AlbumPageTransformer<>());
        transformers.add(new VideoLiveCardMarker<>(refreshData != null && refreshData.pushMeta != null));
        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> createCardTransformers(final RefreshData refreshData) {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        transformers.add(new VideoLiveCardMarker<>(refreshData != null && refreshData.pushMeta != null));
        return transformers;
    }

}
