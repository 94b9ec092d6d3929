package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the comic favorites page's edit (delete selected) use case: PresenterModule.provideDislikeNewsUseCase over the
 * favorites repository and the page's io and ui schedulers.
 */
public final class ComicFavoriteEditUseCaseFactory implements TypedProvider<DislikeNewsUseCase> {
    public final PresenterModule module;
    public final Provider<ComicFavoriteRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ComicFavoriteEditUseCaseFactory(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicFavoriteEditUseCaseFactory create(PresenterModule module, Provider<ComicFavoriteRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new ComicFavoriteEditUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /** Subscribes on the io scheduler and observes on the ui scheduler. */
    @Override
    public DislikeNewsUseCase get() {
        return module.provideDislikeNewsUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
