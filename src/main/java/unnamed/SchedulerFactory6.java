package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the comic reader's chapter use case: hands the application's reading-history
 * repository and both schedulers to the module's createTask (the module method it stands for).
 */
public final class SchedulerFactory6 implements TypedProvider<ComicChapterUseCase> {
    public final SchedulerProvider module;
    public final nv6<ComicReadingHistoryRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public SchedulerFactory6(SchedulerProvider module, nv6<ComicReadingHistoryRepository> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static SchedulerFactory6 create(SchedulerProvider module,
            nv6<ComicReadingHistoryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        return new SchedulerFactory6(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public ComicChapterUseCase get() {
        return module.createTask(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
