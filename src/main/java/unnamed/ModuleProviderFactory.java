/*
 * Dagger factory that produces a DislikeNewsUseCase by calling
 * PresenterModule.provideDislikeNewsUseCase with a ComicFavoriteRepository and two Schedulers
 * drawn from providers. Nothing is cached here: each get() calls all three providers again and
 * calls the module again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ModuleProviderFactory implements Factory<DislikeNewsUseCase> {
    public final PresenterModule module;

    public final Provider<ComicFavoriteRepository> dependencyProvider;

    public final Provider<Scheduler> schedulerProvider;
    /**
     * Passed as the last argument, after the other scheduler, so swapping the two providers swaps
     * the roles the use case gives them.
     */
    public final Provider<Scheduler> workerSchedulerProvider;

    public ModuleProviderFactory(PresenterModule module, Provider<ComicFavoriteRepository> dependency,
                                 Provider<Scheduler> scheduler, Provider<Scheduler> workerScheduler) {
        this.module = module;
        this.dependencyProvider = dependency;

        this.schedulerProvider = scheduler;
        this.workerSchedulerProvider = workerScheduler;
    }

    @Override
    public DislikeNewsUseCase get() {
        return provideInstance(this.module, this.dependencyProvider,
                this.schedulerProvider, this.workerSchedulerProvider);
    }

    public static DislikeNewsUseCase provideInstance(PresenterModule module, Provider<ComicFavoriteRepository> dependencyProvider,
                                                     Provider<Scheduler> schedulerProvider, Provider<Scheduler> workerSchedulerProvider) {
        // Providers are resolved in argument order, repository first, right before the module
        // call.
        return provideService(module, dependencyProvider.get(),
                schedulerProvider.get(), workerSchedulerProvider.get());
    }

    public static DislikeNewsUseCase provideService(PresenterModule instance, ComicFavoriteRepository dependency,
                                                    Scheduler scheduler, Scheduler workerScheduler) {
        DislikeNewsUseCase useCase = instance.provideDislikeNewsUseCase(dependency, scheduler, workerScheduler);
        // A null from the module fails fast with a NullPointerException carrying this message
        // instead of reaching the injection site.
        Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }

    public static ModuleProviderFactory create(PresenterModule module, Provider<ComicFavoriteRepository> dependency,
                                               Provider<Scheduler> scheduler, Provider<Scheduler> workerScheduler) {
        return new ModuleProviderFactory(module, dependency, scheduler, workerScheduler);
    }
}
