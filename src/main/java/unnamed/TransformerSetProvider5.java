/*
 * Builds new sets of Rx transformers for three stream types. Each set is a LinkedHashSet, so
 * iteration keeps insertion order, with the filter first and the transformer second.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerSetProvider5 {
    public Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> getBaseTransformers() {
        Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new CardListFilter<>());
        transformerSet.add(new CardListTransformer<>());
        return transformerSet;
    }

    /**
     * Same as the base set, with AlbumPageTransformer added last.
     */
    public Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> getExtendedTransformers() {
        Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new CardListFilter<>());
        transformerSet.add(new CardListTransformer<>());
        transformerSet.add(new AlbumPageTransformer<>());
        return transformerSet;
    }

    /**
     * The same two transformers as the base set, typed for an ItemListResult of Card.
     */
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> getCardTransformers() {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformerSet = new LinkedHashSet<>();
        transformerSet.add(new CardListFilter<>());
        transformerSet.add(new CardListTransformer<>());
        return transformerSet;
    }
}
