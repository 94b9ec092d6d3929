/*
 * Supplies the default set of card-list transformers from a TransformerProvider. This is the kind
 * of set CardRefreshPresenter.setTransformers accepts. A null set from the module fails here with
 * a NullPointerException instead of being passed on.
 */
package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersSetFactory implements TypedProvider<Set<ObservableTransformer<CardListAdapter, CardListAdapter>>> {
    public final TransformerProvider module;

    public TransformersSetFactory(TransformerProvider module) {
        this.module = module;
    }

    public static TransformersSetFactory create(TransformerProvider module) {
        return new TransformersSetFactory(module);
    }

    public static Set<ObservableTransformer<CardListAdapter, CardListAdapter>> provideTransformers(TransformerProvider instance) {
        return provideNonNullTransformers(instance);
    }

    public static Set<ObservableTransformer<CardListAdapter, CardListAdapter>> provideNonNullTransformers(TransformerProvider instance) {
        Set<ObservableTransformer<CardListAdapter, CardListAdapter>> transformers = instance.provideDefaultTransformers();
        Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<CardListAdapter, CardListAdapter>> get() {
        // Each call asks the module for its transformers again. This class keeps no reference to a
        // set between calls.
        return provideTransformers(module);
    }
}
