package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the talk feed's refresh use case (CardListPresenter8) over the talk page source.
 */
public final class CardListPresenter8Factory implements Factory<CardListPresenter8> {
    public final Provider<TalkPageDataSource> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider;

    public CardListPresenter8Factory(Provider<TalkPageDataSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardListPresenter8Factory create(Provider<TalkPageDataSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardItem3, CardItem3>>> transformersProvider) {
        return new CardListPresenter8Factory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    /** A new use case on every get(), with the page's transformers set on it. */
    @Override
    public CardListPresenter8 get() {
        CardListPresenter8 useCase = new CardListPresenter8(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.transformers = transformersProvider.get();
        return useCase;
    }
}
