/*
 * Injection factory that builds a fresh CardTransformersHolder on every get(), from a list fetcher
 * and two schedulers, and then hands it the set of transformers for card list results. create only
 * wraps the providers, while newInstance does the building and can be called without a factory.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardTransformersHolderFactory implements TypedProvider<CardTransformersHolder> {
    public final Provider<ListDataFetcher> dependency;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers;

    public CardTransformersHolderFactory(Provider<ListDataFetcher> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> provider4) {
        this.dependency = provider;
        this.ioScheduler = provider2;
        this.mainScheduler = provider3;
        this.transformers = provider4;
    }

    public static CardTransformersHolderFactory create(Provider<ListDataFetcher> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> provider4) {
        return new CardTransformersHolderFactory(provider, provider2, provider3, provider4);
    }

    public static CardTransformersHolder newInstance(Provider<ListDataFetcher> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> provider4) {
        // Both scheduler providers have the same type, so their order here decides which one the
        // holder receives as io and which as main. Swapping them still compiles.
        CardTransformersHolder cardTransformersHolder = new CardTransformersHolder(provider.get(), provider2.get(), provider3.get());
        // The transformers are injected after construction, so the holder has none until this call
        // returns.
        TransformerBinder.injectTransformers(cardTransformersHolder, provider4.get());
        return cardTransformersHolder;
    }

    @Override
    public CardTransformersHolder get() {
        return newInstance(this.dependency, this.ioScheduler, this.mainScheduler, this.transformers);
    }
}
