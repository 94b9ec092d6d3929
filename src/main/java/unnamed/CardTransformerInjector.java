/*
 * Static member-injection helper that hands a set of card-list result transformers to a
 * CardTransformerPresenterB through its setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerInjector implements MembersInjector2<CardTransformerPresenterB> {
    /**
     * Injects the transformers into the use case.
     */
    public static void injectTransformers(CardTransformerPresenterB instance,
            Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
