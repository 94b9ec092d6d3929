package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the comic reading-history delete use case: UseCaseModule.createUseCase over
 * the history repository and the page's io and ui schedulers.
 */
public final class ComicHistoryEditUseCaseFactory implements TypedProvider<ObservableUseCase3> {
    public final UseCaseModule module;
    public final nv6<ComicReadingHistoryRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public ComicHistoryEditUseCaseFactory(UseCaseModule module, nv6<ComicReadingHistoryRepository> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicHistoryEditUseCaseFactory create(UseCaseModule module, nv6<ComicReadingHistoryRepository> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new ComicHistoryEditUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public ObservableUseCase3 get() {
        return module.createUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
