package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * A news-list use case that takes a set of request transformers (PresenterTransformerInjector).
 */
public interface NewsRequestUseCase {
    /** Replaces the set of transformers applied to each result. */
    void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers);
}
