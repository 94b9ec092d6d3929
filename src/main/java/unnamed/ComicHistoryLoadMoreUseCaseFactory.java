package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds the comic reading-history list use case (ComicHistoryPresenter) over the history
 * repository, on the io scheduler with results on the ui scheduler.
 */
public final class ComicHistoryLoadMoreUseCaseFactory implements TypedProvider<ComicHistoryPresenter> {
    public final nv6<ComicReadingHistoryRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public ComicHistoryLoadMoreUseCaseFactory(nv6<ComicReadingHistoryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicHistoryLoadMoreUseCaseFactory create(nv6<ComicReadingHistoryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider) {
        return new ComicHistoryLoadMoreUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public ComicHistoryPresenter get() {
        return new ComicHistoryPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
