package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the comic reading-history delete use case: UseCaseModule.createUseCase over
 * the history repository and the page's io and ui schedulers.
 */
public final class ComicHistoryEditUseCaseFactory implements TypedProvider<ObservableUseCase3> {
    public final UseCaseModule module;
    public final Provider<ComicReadingHistoryRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ComicHistoryEditUseCaseFactory(UseCaseModule module, Provider<ComicReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicHistoryEditUseCaseFactory create(UseCaseModule module, Provider<ComicReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new ComicHistoryEditUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public ObservableUseCase3 get() {
        return module.createUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
