/*
 * Provider for the set of paged card list transformers that
 * CardTransformerFactory.lcTransformersWithErrorTip builds. get, create and the two static provide
 * methods all end in that one module call. A null set is passed through a non-null check instead
 * of being returned.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerFactory_LcTransformersWithErrorTipFactory implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
    public final CardTransformerFactory module;

    public CardTransformerFactory_LcTransformersWithErrorTipFactory(CardTransformerFactory module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
        return provideTransformers(module);
    }

    public static CardTransformerFactory_LcTransformersWithErrorTipFactory create(CardTransformerFactory module) {
        return new CardTransformerFactory_LcTransformersWithErrorTipFactory(module);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(CardTransformerFactory instance) {
        return provideTransformersNonNull(instance);
    }

    /**
     * Nothing is cached, so each get asks the module again; whether callers share one set depends
     * on the module.
     */
    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformersNonNull(CardTransformerFactory instance) {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = instance.lcTransformersWithErrorTip();
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
