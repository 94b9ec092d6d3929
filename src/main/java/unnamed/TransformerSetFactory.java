/*
 * Provider that supplies the set of transformers applied to card list pages, taken from a
 * ViewModule2. get and both static helpers route to provideCardListTransformers on the module.
 * Nothing is cached, so each call asks the module again.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetFactory implements TypedProvider<Set<ObservableTransformer<CardListPage, CardListPage>>> {
    public final ViewModule2 module;

    public TransformerSetFactory(ViewModule2 viewModule) {
        this.module = viewModule;
    }

    public static TransformerSetFactory create(ViewModule2 viewModule) {
        return new TransformerSetFactory(viewModule);
    }

    public static Set<ObservableTransformer<CardListPage, CardListPage>> provideTransformers(ViewModule2 viewModule) {
        return provideTransformersNonNull(viewModule);
    }

    public static Set<ObservableTransformer<CardListPage, CardListPage>> provideTransformersNonNull(ViewModule2 viewModule) {
        Set<ObservableTransformer<CardListPage, CardListPage>> transformers = viewModule.provideCardListTransformers();
        // A null set from the module fails here with this message instead of reaching callers.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<CardListPage, CardListPage>> get() {
        return provideTransformers(this.module);
    }
}
