/*
 * Member injector that passes a set of card-list transformers to a CardTransformerPresenterB
 * through its setter, all in one static call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PresenterTransformersInjector implements MembersInjector2<CardTransformerPresenterB> {
    public static void injectTransformers(CardTransformerPresenterB instance,
                                          Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
