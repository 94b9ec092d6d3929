/*
 * Builds fresh sets of card-list stream transformers. Each set holds a CardListFilter followed by
 * a CardListTransformer, typed for either PagedItemList or ItemListResult of Card. LinkedHashSet
 * keeps insertion order, so iteration yields the filter before the transformer. The two
 * PagedItemList factories produce sets of the same content, and every call returns a new set.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerSetFactory9 {

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> createDefaultTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformSet
                = new LinkedHashSet<>();
        transformSet.add(new CardListFilter<PagedItemList<Card>>());
        transformSet.add(new CardListTransformer<PagedItemList<Card>>());
        return transformSet;
    }

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> createSecondaryTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformSet
                = new LinkedHashSet<>();
        transformSet.add(new CardListFilter<PagedItemList<Card>>());
        transformSet.add(new CardListTransformer<PagedItemList<Card>>());
        return transformSet;
    }

    /**
     * This element type matches the one CardListInteractor.setTransformers accepts.
     */
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> createCardTransformers() {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformSet
                = new LinkedHashSet<>();
        transformSet.add(new CardListFilter<ItemListResult<Card>>());
        transformSet.add(new CardListTransformer<ItemListResult<Card>>());

        return transformSet;
    }
}
