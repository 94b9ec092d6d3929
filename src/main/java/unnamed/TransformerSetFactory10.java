/*
 * Provider that yields the card-result transformer set by asking the module on every get call,
 * with no caching here. A call runs get, then proxyProvideTransformers, then provideTransformers,
 * which passes the module's set through Preconditions4.requireNonNull before returning it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetFactory10 implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>,
        ItemListResult<Card>>>> {
    public final TransformerSetProvider5 module;

    public TransformerSetFactory10(TransformerSetProvider5 module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return proxyProvideTransformers(module);
    }

    public static TransformerSetFactory10 create(TransformerSetProvider5 module) {
        return new TransformerSetFactory10(module);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> proxyProvideTransformers(TransformerSetProvider5 instance) {
        return provideTransformers(instance);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(TransformerSetProvider5 instance) {
        // The set comes straight from the module, so repeated calls return whatever the module
        // returns each time.
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.getCardTransformers();
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
