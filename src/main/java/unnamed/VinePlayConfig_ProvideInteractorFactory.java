package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's card interactor, built by its VinePlayConfig module.
 */
public final class VinePlayConfig_ProvideInteractorFactory implements Factory<BaseCardInteractor> {
    public final VinePlayConfig module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VinePlayConfig_ProvideInteractorFactory(VinePlayConfig module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayConfig_ProvideInteractorFactory create(VinePlayConfig module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlayConfig_ProvideInteractorFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createLocalSource on every get(). */
    @Override
    public BaseCardInteractor get() {
        return module.createLocalSource(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
