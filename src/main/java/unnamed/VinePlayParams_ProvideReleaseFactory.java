package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine feed page's release use case, built by its VinePlayParams module.
 */
public final class VinePlayParams_ProvideReleaseFactory implements Factory<ReleaseUseCase> {
    public final VinePlayParams module;
    public final Provider<ChannelListFetcher> dataSourceProvider;
    public final Provider<Scheduler> schedulerProvider;

    public VinePlayParams_ProvideReleaseFactory(VinePlayParams module, Provider<ChannelListFetcher> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static VinePlayParams_ProvideReleaseFactory create(VinePlayParams module, Provider<ChannelListFetcher> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
        return new VinePlayParams_ProvideReleaseFactory(module, dataSourceProvider, schedulerProvider);
    }

    /** Hands the providers' current values to the module's createSimpleLoader on every get(). */
    @Override
    public ReleaseUseCase get() {
        return module.createSimpleLoader(dataSourceProvider.get(), schedulerProvider.get());
    }
}
