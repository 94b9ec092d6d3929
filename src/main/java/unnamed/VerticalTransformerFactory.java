/*
 * Builds ordered sets of observable transformers for card list results. Each set starts with a
 * card list filter and a card list transformer; the vertical set also adds an album page
 * transformer and a refresh tip setter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class VerticalTransformerFactory {
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> createVerticalTransformers(VerticalData verticalData) {
        // LinkedHashSet keeps insertion order, so code iterating the set sees the filter first and
        // the refresh tip setter last.
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter());
        transformers.add(new CardListTransformer());
        transformers.add(new AlbumPageTransformer());
        transformers.add(new RefreshTipSetter<>(24));
        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> createNcTransformers() {
        // Holds the same two steps as createBaseTransformers, typed for ItemListResult instead of
        // PagedItemList.
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter());
        transformers.add(new CardListTransformer());
        return transformers;
    }
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> createBaseTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter());
        transformers.add(new CardListTransformer());
        return transformers;
    }

}
