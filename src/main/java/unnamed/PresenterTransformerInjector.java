/*
 * Static member-injection helper that passes a set of news-list request transformers to a
 * NewsRequestUseCase through setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PresenterTransformerInjector implements MembersInjector2<NewsRequestUseCase> {
    /**
     * Injects the transformers into the use case.
     */
    public static void injectTransformers(NewsRequestUseCase instance,
            Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        instance.setTransformers(transformers);
    }
}
