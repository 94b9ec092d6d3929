package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the Migu history's delete use case (MovieComponent,
 * DaggerMiguTvFragment_MovieComponent).
 */
public final class FetchUseCase_Factory implements TypedProvider<FetchUseCase> {
    public final nv6<CardListRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public FetchUseCase_Factory(nv6<CardListRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public FetchUseCase get() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static FetchUseCase provideInstance(nv6<CardListRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new FetchUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static FetchUseCase_Factory create(nv6<CardListRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new FetchUseCase_Factory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
