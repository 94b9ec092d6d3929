package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the Migu favorites' card-update use case (FavoriteComponent,
 * DaggerMiguTvFragment_FavoriteComponent).
 */
public final class FavoriteSchedulerUseCase_Factory implements TypedProvider<FavoriteSchedulerUseCase> {
    public final Provider<CardListRepository2> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public FavoriteSchedulerUseCase_Factory(Provider<CardListRepository2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public FavoriteSchedulerUseCase get() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static FavoriteSchedulerUseCase provideInstance(Provider<CardListRepository2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new FavoriteSchedulerUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static FavoriteSchedulerUseCase_Factory create(Provider<CardListRepository2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new FavoriteSchedulerUseCase_Factory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
