/*
 * Provider that, on each get(), asks the CardTransformers module for its set of
 * ItemListResult<Card> transformers, passing through proxyProvideCardTransformers to
 * provideCardTransformers. Nothing is cached, so every get() calls the module again and returns
 * whatever set it hands back. A null set is rejected with an error rather than reaching the
 * consumer.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformers_GetItemListResultTransformersFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
    public final CardTransformers module;

    public CardTransformers_GetItemListResultTransformersFactory(CardTransformers cardTransformers) {
        this.module = cardTransformers;
    }

    public static CardTransformers_GetItemListResultTransformersFactory create(CardTransformers cardTransformers) {
        return new CardTransformers_GetItemListResultTransformersFactory(cardTransformers);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> proxyProvideCardTransformers(CardTransformers cardTransformers) {
        return provideCardTransformers(cardTransformers);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideCardTransformers(CardTransformers instance) {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.getItemListResultTransformers();
        // Fails here with a clear message, so a null set never reaches the code that applies the
        // transformers.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        // The raw cast only restates the declared type; the set itself is returned unchanged.
        return (Set) transformers;
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return proxyProvideCardTransformers(this.module);
    }
}
