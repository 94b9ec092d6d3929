package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's card interactor, built by its VinePlayModule module.
 */
public final class VinePlayModule_ProvideInteractorFactory implements Factory<BaseCardInteractor> {
    public final VinePlayModule module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VinePlayModule_ProvideInteractorFactory(VinePlayModule module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayModule_ProvideInteractorFactory create(VinePlayModule module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlayModule_ProvideInteractorFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createSchedulingGate on every get(). */
    @Override
    public BaseCardInteractor get() {
        return module.createSchedulingGate(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
