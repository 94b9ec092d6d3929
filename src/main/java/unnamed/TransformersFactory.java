/*
 * Provides the set of paged card list transformers that PagedTransformersModule builds; get(),
 * getTransformers and provideTransformers all end at the module's provideTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersFactory implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
    public final PagedTransformersModule module;

    public TransformersFactory(PagedTransformersModule module) {
        this.module = module;
    }

    /**
     * create and the constructor only store the module; the set is fetched on each get().
     */
    public static TransformersFactory create(PagedTransformersModule module) {
        return new TransformersFactory(module);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> getTransformers(PagedTransformersModule instance) {
        return provideTransformers(instance);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(PagedTransformersModule instance) {
        // A null set from the module fails here with the provides message instead of reaching a
        // consumer.
        return Preconditions4.requireNonNull(instance.provideTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
        return getTransformers(module);
    }
}
