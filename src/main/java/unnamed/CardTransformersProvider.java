/*
 * Provider that yields the set of card-list transformers built by
 * NewsListModule.createTransformers. get, provideCardTransformers and
 * providePooledCardTransformers all reach that same call, and nothing is cached, so each get call
 * asks the module again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformersProvider implements TypedProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
    public final NewsListModule mModule;

    public CardTransformersProvider(NewsListModule module) {
        this.mModule = module;
    }

    @Override
    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
        return provideCardTransformers(mModule);
    }

    public static CardTransformersProvider create(NewsListModule module) {
        return new CardTransformersProvider(module);
    }

    public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideCardTransformers(NewsListModule instance) {
        return providePooledCardTransformers(instance);
    }

    public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> providePooledCardTransformers(NewsListModule instance) {
        // The module's result is passed through Preconditions4.requireNonNull, and the message
        // names the non-@Nullable @Provides contract that a null set would break.
        return Preconditions4.requireNonNull(instance.createTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
