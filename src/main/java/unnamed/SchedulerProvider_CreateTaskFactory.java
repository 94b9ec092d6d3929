package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the comic reader's chapter use case: hands the application's reading-history
 * repository and both schedulers to the module's createTask (the module method it stands for).
 */
public final class SchedulerProvider_CreateTaskFactory implements TypedProvider<ComicChapterUseCase> {
    public final SchedulerProvider module;
    public final Provider<ComicReadingHistoryRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public SchedulerProvider_CreateTaskFactory(SchedulerProvider module, Provider<ComicReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static SchedulerProvider_CreateTaskFactory create(SchedulerProvider module,
            Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new SchedulerProvider_CreateTaskFactory(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public ComicChapterUseCase get() {
        return module.createTask(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
