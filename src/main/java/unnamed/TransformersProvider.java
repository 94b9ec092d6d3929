/*
 * Dagger factory that supplies the module's default set of CardList2 stream transformers, asking
 * the module again on each get call. The set is checked for null on the way out, because the
 * providing method is not marked nullable.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersProvider implements Factory<Set<ObservableTransformer<CardList2, CardList2>>> {
    public final CardTransformersModule module;

    public TransformersProvider(CardTransformersModule module) {
        this.module = module;
    }

    public static TransformersProvider create(CardTransformersModule module) {
        return new TransformersProvider(module);
    }

    public static Set<ObservableTransformer<CardList2, CardList2>> provideInstance(CardTransformersModule module) {
        return proxyDefaultTransformers(module);
    }

    public static Set<ObservableTransformer<CardList2, CardList2>> proxyDefaultTransformers(CardTransformersModule module) {
        Set<ObservableTransformer<CardList2, CardList2>> transformers = module.defaultTransformers();
        // A null set from the module fails here with a NullPointerException carrying this message,
        // instead of reaching the injection site.
        Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<CardList2, CardList2>> get() {
        return provideInstance(module);
    }
}
