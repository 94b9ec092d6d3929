/*
 * Builds ordered sets of RxJava transformers for card lists, in three variants: paged lists,
 * item-list results, and an extended paged chain. Each call creates fresh transformer instances,
 * so callers never share transformer state between chains. A LinkedHashSet keeps insertion order,
 * so iterating a set yields filter, then transform, then sort. The extended chain adds two steps:
 * GenericResponseTask goes between transform and sort, and a RefreshTipSetter goes last.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * {@link ObservableTransformer} provider of {@link Card}
 */
public class CardTransformerProvider {

    /**
     * Mode passed to the RefreshTipSetter at the end of the extended chain.
     */
    public static final int MODE_MOST_COMPLETED = 23;

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> getDefaultTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter());
        transformers.add(new CardListTransformer());
        transformers.add(new SortTransformer());
        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> getItemListTransformers() {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        transformers.add(new SortTransformer<>());
        return transformers;
    }

    /**
     * Same base order as the default set, with GenericResponseTask before sorting and
     * RefreshTipSetter after it.
     */
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> getExtendedTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter());
        transformers.add(new CardListTransformer());
        transformers.add(new GenericResponseTask());
        transformers.add(new SortTransformer());
        transformers.add(new RefreshTipSetter(MODE_MOST_COMPLETED));
        return transformers;
    }

}
