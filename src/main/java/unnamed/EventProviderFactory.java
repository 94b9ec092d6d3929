/*
 * Supplies a ReleaseUseCase by asking the VineRelatedHelper module to create a secondary
 * interactor from a ChannelListFetcher and a Scheduler. get resolves both from their providers on
 * every call and delegates through proxyProvide to provideEvent. A null result from the module
 * fails the non-null check rather than being returned.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class EventProviderFactory implements TypedProvider<ReleaseUseCase> {
    public final VineRelatedHelper module;
    public final Provider<ChannelListFetcher> providerA;
    public final Provider<Scheduler> schedulerProvider;

    public EventProviderFactory(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.providerA = fetcherProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static EventProviderFactory create(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider) {
        return new EventProviderFactory(module, fetcherProvider, schedulerProvider);
    }

    /**
     * Static, so callers holding only the module and providers can build the use case without a
     * factory instance.
     */
    public static ReleaseUseCase proxyProvide(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider) {
        return provideEvent(module, fetcherProvider.get(), schedulerProvider.get());
    }

    public static ReleaseUseCase provideEvent(VineRelatedHelper module, ChannelListFetcher fetcher, Scheduler scheduler) {
        ReleaseUseCase r = module.createSecondaryInteractor(fetcher, scheduler);
        Preconditions4.requireNonNull(r, "Cannot return null from a non-@Nullable @Provides method");
        return r;
    }

    @Override
    public ReleaseUseCase get() {
        return proxyProvide(this.module, providerA, schedulerProvider);
    }
}
