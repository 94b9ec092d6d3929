package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the comic reading-history refresh use case (ComicReadingHistoryLoader) over the history
 * repository, on the io scheduler with results on the ui scheduler.
 */
public final class ComicHistoryFetchUseCaseFactory implements TypedProvider<ComicReadingHistoryLoader> {
    public final Provider<ComicReadingHistoryRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ComicHistoryFetchUseCaseFactory(Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicHistoryFetchUseCaseFactory create(Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        return new ComicHistoryFetchUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public ComicReadingHistoryLoader get() {
        return new ComicReadingHistoryLoader(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
