package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the Migu favorites' load-more use case (FavoriteComponent,
 * DaggerMiguTvFragment_FavoriteComponent).
 */
public final class CardPresenter8_Factory implements TypedProvider<CardPresenter8> {
    public final nv6<CardListRepository2> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public CardPresenter8_Factory(nv6<CardListRepository2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public CardPresenter8 get() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static CardPresenter8 provideInstance(nv6<CardListRepository2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new CardPresenter8(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static CardPresenter8_Factory create(nv6<CardListRepository2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new CardPresenter8_Factory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
