/*
 * Dependency-injection provider that hands out the set of TransformerInput stream transformers
 * built by a CardModule. get() goes through provideTransformers and then proxyProvideTransformers,
 * which calls the module's own provideTransformers and checks the result with
 * Preconditions4.requireNonNull before returning it.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardModule_ProvideTransformersFactory implements TypedProvider<Set<ObservableTransformer<TransformerInput, TransformerInput>>> {
    /**
     * The module whose provideTransformers() supplies the set on every get() call; this class adds
     * no caching of its own.
     */
    public final CardModule module;

    public CardModule_ProvideTransformersFactory(CardModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<TransformerInput, TransformerInput>>
    get() {
        return provideTransformers(module);
    }

    public static CardModule_ProvideTransformersFactory create(CardModule module) {
        return new CardModule_ProvideTransformersFactory(module);
    }

    public static Set<ObservableTransformer<TransformerInput, TransformerInput>> provideTransformers(
            CardModule instance) {
        return proxyProvideTransformers(instance);
    }

    public static Set<ObservableTransformer<TransformerInput, TransformerInput>>
    proxyProvideTransformers(CardModule instance) {
        Set<ObservableTransformer<TransformerInput, TransformerInput>> transformers = instance.provideTransformers();
        // The message names the non-@Nullable @Provides contract, so a module that returns null is
        // reported here rather than by a later caller.
        Preconditions4.requireNonNull(
                transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
