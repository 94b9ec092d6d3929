/*
 * Supplies the set of card-list transformers that a TransformerProvider module builds, asking the
 * module again on every get. get, provideInstance and proxyProvideCardTransformers form a single
 * chain with no providers to resolve, and create only wraps the module in a new factory.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerProvider_ProvideCardTransformersFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
    public final TransformerProvider module;

    public TransformerProvider_ProvideCardTransformersFactory(TransformerProvider module) {  
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideInstance(TransformerProvider module) {  
        return proxyProvideCardTransformers(module);
    }

    public static TransformerProvider_ProvideCardTransformersFactory create(TransformerProvider module) {  
        return new TransformerProvider_ProvideCardTransformersFactory(module);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> proxyProvideCardTransformers(TransformerProvider instance) {  
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.provideCardTransformers();
        // A null set from the module is checked here, with the @Provides message, before it is
        // returned; an empty set passes the check.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
