package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the vine page's card interactor, built by its VinePlayModule module.
 */
public final class VinePlayModule_ProvideInteractorFactory implements Factory<BaseCardInteractor> {
    public final VinePlayModule module;
    public final nv6<CardListDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VinePlayModule_ProvideInteractorFactory(VinePlayModule module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayModule_ProvideInteractorFactory create(VinePlayModule module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VinePlayModule_ProvideInteractorFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createSchedulingGate on every get(). */
    @Override
    public BaseCardInteractor get() {
        return module.createSchedulingGate(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
