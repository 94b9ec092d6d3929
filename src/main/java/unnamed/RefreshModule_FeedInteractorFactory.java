package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the comic detail page's chapter use case, built by its RefreshModule over the reading history.
 */
public final class RefreshModule_FeedInteractorFactory implements Factory<ComicChapterUseCase> {
    public final RefreshModule module;
    public final nv6<ComicReadingHistoryRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public RefreshModule_FeedInteractorFactory(RefreshModule module, nv6<ComicReadingHistoryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static RefreshModule_FeedInteractorFactory create(RefreshModule module, nv6<ComicReadingHistoryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new RefreshModule_FeedInteractorFactory(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createFeedInteractor on every get(). */
    @Override
    public ComicChapterUseCase get() {
        return module.createFeedInteractor(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
