/*
 * Builds a Service2 on request by taking a ComicFavoriteRepository and two Schedulers from their
 * providers and passing them to PresenterModule.provideService2. get() calls the static
 * provideInstance, which resolves every provider anew on each call and hands the values to
 * provideService, which checks the module's result for null.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class PresenterModule_ProvideService2Factory implements TypedProvider<Service2> {
    public final PresenterModule module;
    public final Provider<ComicFavoriteRepository> serviceProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Scheduler> secondSchedulerProvider;

    public PresenterModule_ProvideService2Factory(PresenterModule module, Provider<ComicFavoriteRepository> serviceProvider,
                                          Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.schedulerProvider = schedulerProvider;
        this.secondSchedulerProvider = secondSchedulerProvider;
    }

    /**
     * Only stores the providers; none is resolved until get() runs.
     */
    public static PresenterModule_ProvideService2Factory create(PresenterModule module, Provider<ComicFavoriteRepository> serviceProvider,
                                                        Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        return new PresenterModule_ProvideService2Factory(module, serviceProvider, schedulerProvider, secondSchedulerProvider);
    }

    public static Service2 provideInstance(PresenterModule module, Provider<ComicFavoriteRepository> serviceProvider,
                                           Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        // The two schedulers stay in order, the first provider's value then the second's, matching
        // provideService2's parameter order.
        return provideService(
                module,
                serviceProvider.get(),
                schedulerProvider.get(),
                secondSchedulerProvider.get());
    }

    public static Service2 provideService(PresenterModule module, ComicFavoriteRepository service, Scheduler scheduler, Scheduler secondScheduler) {
        // The module's result passes through a null check that carries this message.
        return Preconditions4.requireNonNull(module.provideService2(service, scheduler, secondScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Service2 get() {
        return provideInstance(module, serviceProvider, schedulerProvider, secondSchedulerProvider);
    }
}
