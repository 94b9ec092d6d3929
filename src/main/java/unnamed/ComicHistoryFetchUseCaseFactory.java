package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds the comic reading-history refresh use case (ComicReadingHistoryLoader) over the history
 * repository, on the io scheduler with results on the ui scheduler.
 */
public final class ComicHistoryFetchUseCaseFactory implements TypedProvider<ComicReadingHistoryLoader> {
    public final nv6<ComicReadingHistoryRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public ComicHistoryFetchUseCaseFactory(nv6<ComicReadingHistoryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicHistoryFetchUseCaseFactory create(nv6<ComicReadingHistoryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider) {
        return new ComicHistoryFetchUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public ComicReadingHistoryLoader get() {
        return new ComicReadingHistoryLoader(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
