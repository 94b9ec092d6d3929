package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's release use case, built by its VinePlayConfig module.
 */
public final class VinePlayConfig_ProvideReleaseFactory implements Factory<ReleaseUseCase> {
    public final VinePlayConfig module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> schedulerProvider;

    public VinePlayConfig_ProvideReleaseFactory(VinePlayConfig module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static VinePlayConfig_ProvideReleaseFactory create(VinePlayConfig module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
        return new VinePlayConfig_ProvideReleaseFactory(module, dataSourceProvider, schedulerProvider);
    }

    /** Hands the providers' current values to the module's createPresenterSource on every get(). */
    @Override
    public ReleaseUseCase get() {
        return module.createPresenterSource(dataSourceProvider.get(), schedulerProvider.get());
    }
}
