/*
 * Supplies a RepositoryUseCase built from a ComicReadingHistoryRepository and two schedulers.
 * get() resolves the repository, io-scheduler and main-scheduler providers; provideService then
 * asks the SchedulerProvider module's createRetryTask to assemble the use case and checks the
 * result with Preconditions4.requireNonNull before returning it. Nothing is cached, so every get()
 * resolves the providers again and returns whatever createRetryTask produces that time.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerBoundServiceFactory implements TypedProvider<RepositoryUseCase> {
    public final Provider<ComicReadingHistoryRepository> dataRepositoryProvider;
    public final SchedulerProvider module;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    /**
     * Both scheduler providers have the type Provider<Scheduler>, so the compiler cannot catch
     * them being swapped; the third argument is stored as the io scheduler and the fourth as the
     * main scheduler.
     */
    public SchedulerBoundServiceFactory(SchedulerProvider schedulerProvider, Provider<ComicReadingHistoryRepository> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        this.module = schedulerProvider;
        this.dataRepositoryProvider = provider;
        this.ioSchedulerProvider = provider2;
        this.mainSchedulerProvider = provider3;
    }

    public static SchedulerBoundServiceFactory create(SchedulerProvider schedulerProvider, Provider<ComicReadingHistoryRepository> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        return new SchedulerBoundServiceFactory(schedulerProvider, provider, provider2, provider3);
    }

    public static RepositoryUseCase provideInstance(SchedulerProvider schedulerProvider, Provider<ComicReadingHistoryRepository> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        return provideService(schedulerProvider, provider.get(), provider2.get(), provider3.get());
    }

    public static RepositoryUseCase provideService(SchedulerProvider schedulerProvider, ComicReadingHistoryRepository comicReadingHistoryRepository, Scheduler scheduler, Scheduler scheduler2) {
        RepositoryUseCase useCase = schedulerProvider.createRetryTask(comicReadingHistoryRepository, scheduler, scheduler2);
        Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }

    @Override
    public RepositoryUseCase get() {
        return provideInstance(this.module, this.dataRepositoryProvider, this.ioSchedulerProvider, this.mainSchedulerProvider);
    }
}
