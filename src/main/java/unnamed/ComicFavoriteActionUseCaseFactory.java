package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the comic favorites page's action (reading history) use case: PresenterModule.provideObservableUseCase4 over the
 * favorites repository and the page's io and ui schedulers.
 */
public final class ComicFavoriteActionUseCaseFactory implements TypedProvider<ObservableUseCase4> {
    public final PresenterModule module;
    public final Provider<ComicFavoriteRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ComicFavoriteActionUseCaseFactory(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicFavoriteActionUseCaseFactory create(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new ComicFavoriteActionUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /** Subscribes on the io scheduler and observes on the ui scheduler. */
    @Override
    public ObservableUseCase4 get() {
        return module.provideObservableUseCase4(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
