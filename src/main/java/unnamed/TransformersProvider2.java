/*
 * Provider in dependency-injection style that supplies the set of RxJava transformers applied to
 * paged card lists. An instance wraps a CardTransformerProvider, and get() goes through the static
 * provide path. That path fetches getDefaultTransformers and rejects a null set through
 * Preconditions4 with a fixed message, so callers never receive null. create and the constructor
 * give the same result.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersProvider2 implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
    public final CardTransformerProvider module;

    public TransformersProvider2(CardTransformerProvider cardTransformerProvider) {
        this.module = cardTransformerProvider;
    }

    public static TransformersProvider2 create(CardTransformerProvider cardTransformerProvider) {
        return new TransformersProvider2(cardTransformerProvider);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provide(CardTransformerProvider cardTransformerProvider) {
        return provideChecked(cardTransformerProvider);
    }

    public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideChecked(CardTransformerProvider cardTransformerProvider) {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = cardTransformerProvider.getDefaultTransformers();
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
        return provide(this.module);
    }
}
