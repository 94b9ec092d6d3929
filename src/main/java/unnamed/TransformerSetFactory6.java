/*
 * Supplies the set of ItemListResult<Card> transformers by asking TransformerModule for them on
 * each get(). provideTransformers only forwards to provideTransformersChecked, which runs the
 * module's result through Preconditions4.requireNonNull before returning it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetFactory6 implements
        TypedProvider<Set<ObservableTransformer<ItemListResult<Card>,
                ItemListResult<Card>>>> {

    /**
     * The module is held and asked again on every get(), so whether the same set comes back
     * depends on provideCardTransformers.
     */
    public final TransformerModule module;

    public TransformerSetFactory6(TransformerModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>,
            ItemListResult<Card>>> get() {
        return provideTransformers(module);
    }

    public static TransformerSetFactory6 create(TransformerModule module) {
        return new TransformerSetFactory6(module);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>,
            ItemListResult<Card>>> provideTransformers(TransformerModule instance) {
        return provideTransformersChecked(instance);
    }
    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformersChecked(TransformerModule instance) {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.provideCardTransformers();
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

}
