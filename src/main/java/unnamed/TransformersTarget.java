package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * A use case that takes a set of news-list request transformers (TransformersTarget_MembersInjector).
 */
public interface TransformersTarget {
    /** Replaces the set of transformers applied to each result. */
    void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers);
}
