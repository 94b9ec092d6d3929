package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the comic favorites page's load-more use case: PresenterModule.provideComicFavoriteListController over the
 * favorites repository and the page's io and ui schedulers.
 */
public final class ComicFavoriteLoadMoreUseCaseFactory implements TypedProvider<ComicFavoriteListController> {
    public final PresenterModule module;
    public final Provider<ComicFavoriteRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ComicFavoriteLoadMoreUseCaseFactory(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicFavoriteLoadMoreUseCaseFactory create(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new ComicFavoriteLoadMoreUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /** Subscribes on the io scheduler and observes on the ui scheduler. */
    @Override
    public ComicFavoriteListController get() {
        return module.provideComicFavoriteListController(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
