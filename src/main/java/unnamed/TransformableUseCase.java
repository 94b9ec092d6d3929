package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * A use case whose results pass through a settable set of transformers (SetterInjector,
 * UseCaseTransformersInjector).
 */
public interface TransformableUseCase<T> {
    /** Replaces the set of transformers applied to each result. */
    void setTransformers(Set<ObservableTransformer<T, T>> transformers);
}
