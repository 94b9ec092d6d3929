package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the UGC page's update use case (CardListPresenter15) over the joke list loader.
 */
public final class CardListPresenter15Factory implements Factory<CardListPresenter15> {
    public final Provider<JokeListLoader> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public CardListPresenter15Factory(Provider<JokeListLoader> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardListPresenter15Factory create(Provider<JokeListLoader> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new CardListPresenter15Factory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    /** A new use case on every get(), with the page's transformers set on it. */
    @Override
    public CardListPresenter15 get() {
        CardListPresenter15 useCase = new CardListPresenter15(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.transformers = transformersProvider.get();
        return useCase;
    }
}
