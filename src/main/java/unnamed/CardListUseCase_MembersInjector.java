/*
 * Injects a set of observable transformers into a CardListUseCase by handing the set to its
 * setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListUseCase_MembersInjector implements MembersInjector2<CardListUseCase> {
    public static void injectTransformers(CardListUseCase cardUseCase, Set<ObservableTransformer<TransformerInput, TransformerInput>> transformers) {
        cardUseCase.setTransformers(transformers);
    }
}
