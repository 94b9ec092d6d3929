package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the vine page's card interactor, built by its VinePlayConfig module.
 */
public final class VinePlayConfig_ProvideInteractorFactory implements Factory<BaseCardInteractor> {
    public final VinePlayConfig module;
    public final nv6<CardListDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VinePlayConfig_ProvideInteractorFactory(VinePlayConfig module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayConfig_ProvideInteractorFactory create(VinePlayConfig module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VinePlayConfig_ProvideInteractorFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createLocalSource on every get(). */
    @Override
    public BaseCardInteractor get() {
        return module.createLocalSource(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
