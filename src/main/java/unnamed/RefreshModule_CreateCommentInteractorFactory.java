/*
 * Supplies a RepositoryUseCase by having a RefreshModule create a comment interactor from a
 * reading-history repository and two schedulers. get delegates to provideInstance, which takes one
 * value from each provider per call and passes them to proxyProvideDataSource. That method
 * null-checks the module's result before returning it. create only wraps the arguments, so no
 * provider is read until get runs.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class RefreshModule_CreateCommentInteractorFactory implements TypedProvider<RepositoryUseCase> {
    public final RefreshModule module;
    public final Provider<ComicReadingHistoryRepository> dataSourceProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Scheduler> observeSchedulerProvider;

    public RefreshModule_CreateCommentInteractorFactory(RefreshModule module, Provider<ComicReadingHistoryRepository> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {  
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public RepositoryUseCase get() {
        return provideInstance(module, dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

    public static RepositoryUseCase provideInstance(RefreshModule module, Provider<ComicReadingHistoryRepository> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {  
        // Nothing is cached: each get asks all three providers and the module again, so two calls
        // may give two instances.
        return proxyProvideDataSource(module, dataSourceProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static RefreshModule_CreateCommentInteractorFactory create(RefreshModule module, Provider<ComicReadingHistoryRepository> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {  
        return new RefreshModule_CreateCommentInteractorFactory(module, dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

    public static RepositoryUseCase proxyProvideDataSource(RefreshModule instance, ComicReadingHistoryRepository dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {  
        // The order of the schedulers matters: the first is passed as the subscribe scheduler and
        // the second as the observe scheduler.
        RepositoryUseCase result = instance.createCommentInteractor(dataSource, subscribeScheduler, observeScheduler);
        // A null use case from the module is checked here, with the @Provides message, before
        // anything is handed on.
        Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
