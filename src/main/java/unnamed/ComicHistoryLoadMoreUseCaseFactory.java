package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the comic reading-history list use case (ComicHistoryPresenter) over the history
 * repository, on the io scheduler with results on the ui scheduler.
 */
public final class ComicHistoryLoadMoreUseCaseFactory implements TypedProvider<ComicHistoryPresenter> {
    public final Provider<ComicReadingHistoryRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ComicHistoryLoadMoreUseCaseFactory(Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicHistoryLoadMoreUseCaseFactory create(Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        return new ComicHistoryLoadMoreUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public ComicHistoryPresenter get() {
        return new ComicHistoryPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
