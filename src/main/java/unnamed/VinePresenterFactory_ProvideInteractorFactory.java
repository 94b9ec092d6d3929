package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's card interactor, built by its VinePresenterFactory module.
 */
public final class VinePresenterFactory_ProvideInteractorFactory implements Factory<BaseCardInteractor> {
    public final VinePresenterFactory module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VinePresenterFactory_ProvideInteractorFactory(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePresenterFactory_ProvideInteractorFactory create(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VinePresenterFactory_ProvideInteractorFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createRefreshProcessor on every get(). */
    @Override
    public BaseCardInteractor get() {
        return module.createRefreshProcessor(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
