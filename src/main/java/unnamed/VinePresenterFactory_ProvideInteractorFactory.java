package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the vine page's card interactor, built by its VinePresenterFactory module.
 */
public final class VinePresenterFactory_ProvideInteractorFactory implements Factory<BaseCardInteractor> {
    public final VinePresenterFactory module;
    public final nv6<CardListDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VinePresenterFactory_ProvideInteractorFactory(VinePresenterFactory module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePresenterFactory_ProvideInteractorFactory create(VinePresenterFactory module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VinePresenterFactory_ProvideInteractorFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createRefreshProcessor on every get(). */
    @Override
    public BaseCardInteractor get() {
        return module.createRefreshProcessor(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
