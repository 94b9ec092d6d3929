/*
 * Injects a set of card transformers into a CardTransformerPresenter4 by passing the whole set to
 * its setTransformers method. The static helper keeps no state.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerPresenter4_MembersInjector implements MembersInjector2<CardTransformerPresenter4> {
    public static void injectTransformers(CardTransformerPresenter4 instance, Set<ObservableTransformer<TransformerInput, TransformerInput>> cardTransformers) {
        instance.setTransformers(cardTransformers);
    }
}
