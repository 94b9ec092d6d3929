package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the comic favorites page's update (list reload) use case: PresenterModule.provideComicFavoriteViewModel over the
 * favorites repository and the page's io and ui schedulers.
 */
public final class ComicFavoriteUpdateUseCaseFactory implements TypedProvider<ComicFavoriteViewModel> {
    public final PresenterModule module;
    public final Provider<ComicFavoriteRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ComicFavoriteUpdateUseCaseFactory(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicFavoriteUpdateUseCaseFactory create(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new ComicFavoriteUpdateUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /** Subscribes on the io scheduler and observes on the ui scheduler. */
    @Override
    public ComicFavoriteViewModel get() {
        return module.provideComicFavoriteViewModel(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
