/*
 * Performs member injection for CardTransformerPresenter2 by passing it a set of request
 * transformers through its setter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerPresenter2_MembersInjector implements MembersInjector2<CardTransformerPresenter2> {

    public static void injectTransformers(CardTransformerPresenter2 instance,
                                          Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        instance.setTransformers(transformers);
    }
}
