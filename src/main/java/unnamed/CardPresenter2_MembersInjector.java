/*
 * Injects the transformer set into a presenter through its setTransformers method rather than by
 * writing a field.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardPresenter2_MembersInjector implements MembersInjector2<CardPresenter2> {
    public static void injectTransformers(CardPresenter2 instance, Set<ObservableTransformer<CardListPage, CardListPage>> transformers) {
        instance.setTransformers(transformers);
    }
}
