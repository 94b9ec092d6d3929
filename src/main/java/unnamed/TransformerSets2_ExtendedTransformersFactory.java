/*
 * Provider that supplies the extended set of Card page transformers from a TransformerSets2
 * module. get and the static provideTransformers both lead to proxyProvideTransformers, which
 * calls extendedTransformers and passes the result through Preconditions4.requireNonNull. Each get
 * call asks the module again instead of caching the set.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSets2_ExtendedTransformersFactory implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
    public final TransformerSets2 provider;

    public TransformerSets2_ExtendedTransformersFactory(TransformerSets2 provider) {
        this.provider = provider;
    }

    @Override
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
        return provideTransformers(provider);
    }

    /**
     * Creates a new factory on each call, bound to the given module.
     */
    public static TransformerSets2_ExtendedTransformersFactory create(TransformerSets2 provider) {
        return new TransformerSets2_ExtendedTransformersFactory(provider);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(TransformerSets2 instance) {
        return proxyProvideTransformers(instance);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> proxyProvideTransformers(TransformerSets2 instance) {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = instance.extendedTransformers();
        // Checks the module's result with Preconditions4.requireNonNull, using a message that
        // reports a null return from a non-@Nullable provider method.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
