/*
 * Builds ordered sets of RxJava transformers for card list streams. LinkedHashSet keeps insertion
 * order, so a caller iterating a set sees CardListFilter before CardListTransformer in each one.
 * The extended and feed sets add their extra steps after that shared pair. Each call creates fresh
 * instances.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerSets2 {
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> basicTransformers() {
        Set transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        return transformers;
    }

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> extendedTransformers() {
        Set transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        transformers.add(new GenericResponseTask<>());
        transformers.add(new RefreshTipSetter<>(22));
        return transformers;
    }

    /**
     * This set works on ItemListResult rather than PagedItemList, so it cannot be applied to the
     * streams the other two sets serve.
     */
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> feedTransformers() {
        Set transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        transformers.add(new FmStationFilter<>());
        return transformers;
    }
}
