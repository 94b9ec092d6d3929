package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the vine feed page's release use case, built by its VinePlayParams module.
 */
public final class VinePlayParams_ProvideReleaseFactory implements Factory<ReleaseUseCase> {
    public final VinePlayParams module;
    public final nv6<ChannelListFetcher> dataSourceProvider;
    public final nv6<Scheduler> schedulerProvider;

    public VinePlayParams_ProvideReleaseFactory(VinePlayParams module, nv6<ChannelListFetcher> dataSourceProvider, nv6<Scheduler> schedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static VinePlayParams_ProvideReleaseFactory create(VinePlayParams module, nv6<ChannelListFetcher> dataSourceProvider, nv6<Scheduler> schedulerProvider) {
        return new VinePlayParams_ProvideReleaseFactory(module, dataSourceProvider, schedulerProvider);
    }

    /** Hands the providers' current values to the module's createSimpleLoader on every get(). */
    @Override
    public ReleaseUseCase get() {
        return module.createSimpleLoader(dataSourceProvider.get(), schedulerProvider.get());
    }
}
