package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the Migu favorites' load-more use case (FavoriteComponent,
 * DaggerMiguTvFragment_FavoriteComponent).
 */
public final class CardPresenter8_Factory implements TypedProvider<CardPresenter8> {
    public final Provider<CardListRepository2> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public CardPresenter8_Factory(Provider<CardListRepository2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public CardPresenter8 get() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static CardPresenter8 provideInstance(Provider<CardListRepository2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new CardPresenter8(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static CardPresenter8_Factory create(Provider<CardListRepository2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new CardPresenter8_Factory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
