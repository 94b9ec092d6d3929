/*
 * Supplies sets of RxJava ObservableTransformers for card lists. Each method builds a fresh
 * LinkedHashSet holding a new CardListFilter followed by a new CardListTransformer, and iteration
 * keeps that order. The default and fallback sets are built the same way. The card set differs
 * only in working on ItemListResult of Card instead of CardListAdapter. Each call returns new
 * instances, so callers never share a set or its transformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerProvider {
    public Set<ObservableTransformer<CardListAdapter, CardListAdapter>> provideDefaultTransformers() {
        Set<ObservableTransformer<CardListAdapter, CardListAdapter>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        return transformers;
    }

    public Set<ObservableTransformer<CardListAdapter, CardListAdapter>> provideFallbackTransformers() {
        Set<ObservableTransformer<CardListAdapter, CardListAdapter>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideCardTransformers() {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        return transformers;
    }
}
