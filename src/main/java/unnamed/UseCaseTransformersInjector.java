package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class UseCaseTransformersInjector implements MembersInjector2<TransformableUseCase> {

    /**
     * Passes the transformer set to instance.setTransformers; this is the only member injected
     * here.
     */
    public static void injectTransformers(TransformableUseCase instance, Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> transformers) {
        instance.setTransformers(transformers);
    }
}
