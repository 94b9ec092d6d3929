/*
 * Provides a static entry point that hands a set of card-list stream transformers to a
 * CardTransformerPresenter3 through its setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * 对{@link CardTransformerPresenter3}内的方法注入
 *
 */

public final class CardTransformerPresenter3_MembersInjector implements MembersInjector2<CardTransformerPresenter3> {
    @SuppressWarnings("unchecked")
    public static void injectTransformers(CardTransformerPresenter3 instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
