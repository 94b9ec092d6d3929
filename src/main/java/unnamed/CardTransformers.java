/*
 * Builds sets of Rx ObservableTransformers for card lists, one set for each list wrapper type:
 * PagedItemList, FlaggedList and ItemListResult. Each call returns a new LinkedHashSet, so
 * iteration keeps insertion order. A caller that applies the transformers in set order runs
 * CardListFilter before CardListTransformer.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class CardTransformers {

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> getListTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        return transformers;
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> getFlaggedListTransformers() {
        Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        return transformers;
    }

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> getExtendedListTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = new LinkedHashSet<>();

        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        // Only the extended paged set adds AlbumPageTransformer and RefreshTipSetter. They come
        // after the filter and transformer, so when applied in set order they receive the already
        // filtered and transformed list.
        transformers.add(new AlbumPageTransformer<>());
        transformers.add(new RefreshTipSetter<>(14));

        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> getItemListResultTransformers() {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        return transformers;
    }
}
