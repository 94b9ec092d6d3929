package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of a list page's cached-card use case (CardRepository): reads the cached cards
 * of the page's source on the io scheduler and runs them through the page's transformers.
 */
public final class CardRepositoryUseCaseFactory implements Factory<CardRepository> {
    public final Provider<? extends CacheReader<Card>> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public CardRepositoryUseCaseFactory(Provider<? extends CacheReader<Card>> sourceProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardRepositoryUseCaseFactory create(Provider<? extends CacheReader<Card>> sourceProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
        return new CardRepositoryUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider,
                transformersProvider);
    }

    /** A new use case on every get(), with the page's transformers set on it. */
    @Override
    public CardRepository get() {
        CardRepository useCase = new CardRepository(sourceProvider.get(), ioSchedulerProvider.get(),
                mainSchedulerProvider.get());
        useCase.transformers = transformersProvider.get();
        return useCase;
    }
}
