package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the comic favorites page's fetch (first page) use case: PresenterModule.provideService2 over the
 * favorites repository and the page's io and ui schedulers.
 */
public final class ComicFavoriteFetchUseCaseFactory implements TypedProvider<Service2> {
    public final PresenterModule module;
    public final Provider<ComicFavoriteRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ComicFavoriteFetchUseCaseFactory(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicFavoriteFetchUseCaseFactory create(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new ComicFavoriteFetchUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /** Subscribes on the io scheduler and observes on the ui scheduler. */
    @Override
    public Service2 get() {
        return module.provideService2(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
