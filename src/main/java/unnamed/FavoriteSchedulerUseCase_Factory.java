package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the Migu favorites' card-update use case (FavoriteComponent,
 * DaggerMiguTvFragment_FavoriteComponent).
 */
public final class FavoriteSchedulerUseCase_Factory implements TypedProvider<FavoriteSchedulerUseCase> {
    public final nv6<CardListRepository2> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public FavoriteSchedulerUseCase_Factory(nv6<CardListRepository2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public FavoriteSchedulerUseCase get() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static FavoriteSchedulerUseCase provideInstance(nv6<CardListRepository2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new FavoriteSchedulerUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static FavoriteSchedulerUseCase_Factory create(nv6<CardListRepository2> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new FavoriteSchedulerUseCase_Factory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
