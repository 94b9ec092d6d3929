/*
 * Provider that asks a CardTransformers module for its set of card-list transformers each time get
 * is called, and fails fast if the module returns null.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerSetFactory implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
    public final CardTransformers module;

    public CardTransformerSetFactory(CardTransformers module) {
        this.module = module;
    }

    public static CardTransformerSetFactory create(CardTransformers module) {
        return new CardTransformerSetFactory(module);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> createTransformerSet(CardTransformers module) {
        return provideTransformerSet(module);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformerSet(CardTransformers module) {
        // requireNonNull throws with this message instead of handing a null set to the injecting
        // code.
        return Preconditions4.requireNonNull(module.getListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
        // get goes through createTransformerSet to provideTransformerSet, so every call asks the
        // module again instead of caching the set.
        return createTransformerSet(module);
    }
}
