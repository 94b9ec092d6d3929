/*
 * Dependency-injection factory that asks a TransformerModule for its default set of
 * ObservableTransformer instances over TransformerInput. get, provideInstance and proxyProvide
 * each delegate one step further, ending in module.provideDefaultTransformers, whose result is
 * checked for null. No set is cached, so each get call asks the module again.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerModule_ProvideDefaultTransformersFactory implements TypedProvider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> {

    public final TransformerModule module;

    public TransformerModule_ProvideDefaultTransformersFactory(TransformerModule module) {
        this.module = module;
    }

    public static TransformerModule_ProvideDefaultTransformersFactory create(TransformerModule module) {
        return new TransformerModule_ProvideDefaultTransformersFactory(module);
    }

    public static Set<ObservableTransformer<TransformerInput, TransformerInput>> provideInstance(TransformerModule module) {
        return proxyProvide(module);
    }

    public static Set<ObservableTransformer<TransformerInput, TransformerInput>> proxyProvide(TransformerModule module) {
        Set<ObservableTransformer<TransformerInput, TransformerInput>> provideDefaultTransformers = module.provideDefaultTransformers();
        // The message given to Preconditions4.requireNonNull states that a provider method not
        // marked Nullable may not return null.
        Preconditions4.requireNonNull(provideDefaultTransformers, "Cannot return null from a non-@Nullable @Provides method");
        return provideDefaultTransformers;
    }

    @Override
    public Set<ObservableTransformer<TransformerInput, TransformerInput>> get() {
        return provideInstance(this.module);
    }
}
