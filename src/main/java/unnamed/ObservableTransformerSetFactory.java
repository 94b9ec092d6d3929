/*
 * Injection factory that supplies the PresenterTransformer observable transformer set from
 * TransformerSetProvider5.getBaseTransformers. get goes through provideTransformers to
 * proxyProvideTransformers, which rejects a null set with Preconditions4.requireNonNull.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ObservableTransformerSetFactory implements TypedProvider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> {
    public final TransformerSetProvider5 module;

    public ObservableTransformerSetFactory(TransformerSetProvider5 module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> get() {
        return provideTransformers(module);
    }

    public static ObservableTransformerSetFactory create(TransformerSetProvider5 module) {
        return new ObservableTransformerSetFactory(module);
    }

    public static Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> provideTransformers(TransformerSetProvider5 instance) {
        return proxyProvideTransformers(instance);
    }

    /**
     * The set is returned exactly as the module gives it. An empty set passes through; only null
     * is rejected.
     */
    public static Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> proxyProvideTransformers(TransformerSetProvider5 instance) {
        Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> transformers = instance.getBaseTransformers();
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
