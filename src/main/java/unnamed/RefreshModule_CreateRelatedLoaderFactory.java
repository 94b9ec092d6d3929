/*
 * Provider that builds a LikeDocUseCase by pulling a ComicFavoriteRepository and two schedulers
 * from their providers and passing them to RefreshModule.createRelatedLoader. Each get() resolves
 * the three providers and calls the module again, so nothing is cached here; any reuse depends on
 * the module and the providers themselves.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class RefreshModule_CreateRelatedLoaderFactory implements TypedProvider<LikeDocUseCase> {
    public final RefreshModule module;

    /**
     * These providers are not queried until get() or provideFromProviders runs.
     */
    public final Provider<ComicFavoriteRepository> dependencyProvider;

    public final Provider<Scheduler> ioSchedulerProvider;

    public final Provider<Scheduler> mainSchedulerProvider;

    public RefreshModule_CreateRelatedLoaderFactory(RefreshModule module,
                                  Provider<ComicFavoriteRepository> dependencyProvider,
                                  Provider<Scheduler> ioSchedulerProvider,
                                  Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    /**
     * Same as calling the constructor: it stores the providers without querying them.
     */
    public static RefreshModule_CreateRelatedLoaderFactory create(RefreshModule module,
                                                Provider<ComicFavoriteRepository> dependencyProvider,
                                                Provider<Scheduler> ioSchedulerProvider,
                                                Provider<Scheduler> mainSchedulerProvider) {
        return new RefreshModule_CreateRelatedLoaderFactory(module,
                dependencyProvider,
                ioSchedulerProvider,
                mainSchedulerProvider);
    }

    /**
     * Static entry point that does the same work as get() without an instance.
     */
    public static LikeDocUseCase provideFromProviders(RefreshModule module,
                                                      Provider<ComicFavoriteRepository> dependencyProvider,
                                                      Provider<Scheduler> ioSchedulerProvider,
                                                      Provider<Scheduler> mainSchedulerProvider) {
        // Java evaluates arguments left to right, so the providers are asked in order: repository,
        // then I/O scheduler, then main scheduler.
        return provideChecked(module,
                dependencyProvider.get(),
                ioSchedulerProvider.get(),
                mainSchedulerProvider.get());
    }

    public static LikeDocUseCase provideChecked(RefreshModule module,
                                                ComicFavoriteRepository dependency,
                                                Scheduler ioScheduler,
                                                Scheduler mainScheduler) {
        return Preconditions4.requireNonNull(
                module.createRelatedLoader(dependency, ioScheduler, mainScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LikeDocUseCase get() {
        return provideFromProviders(module, dependencyProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
