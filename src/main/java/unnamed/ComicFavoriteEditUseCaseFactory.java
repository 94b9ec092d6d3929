package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the comic favorites page's edit (delete selected) use case: PresenterModule.provideDislikeNewsUseCase over the
 * favorites repository and the page's io and ui schedulers.
 */
public final class ComicFavoriteEditUseCaseFactory implements TypedProvider<DislikeNewsUseCase> {
    public final PresenterModule module;
    public final nv6<ComicFavoriteRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public ComicFavoriteEditUseCaseFactory(PresenterModule module, nv6<ComicFavoriteRepository> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicFavoriteEditUseCaseFactory create(PresenterModule module, nv6<ComicFavoriteRepository> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new ComicFavoriteEditUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /** Subscribes on the io scheduler and observes on the ui scheduler. */
    @Override
    public DislikeNewsUseCase get() {
        return module.provideDislikeNewsUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
