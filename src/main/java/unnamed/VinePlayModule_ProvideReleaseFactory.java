package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's release use case, built by its VinePlayModule module.
 */
public final class VinePlayModule_ProvideReleaseFactory implements Factory<ReleaseUseCase> {
    public final VinePlayModule module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> schedulerProvider;

    public VinePlayModule_ProvideReleaseFactory(VinePlayModule module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static VinePlayModule_ProvideReleaseFactory create(VinePlayModule module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
        return new VinePlayModule_ProvideReleaseFactory(module, dataSourceProvider, schedulerProvider);
    }

    /** Hands the providers' current values to the module's createDataSource on every get(). */
    @Override
    public ReleaseUseCase get() {
        return module.createDataSource(dataSourceProvider.get(), schedulerProvider.get());
    }
}
