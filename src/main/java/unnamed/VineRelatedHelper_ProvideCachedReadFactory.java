package unnamed;

import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;

/**
 * Dagger factory of the related-vine page's cached-read use case, built by its VineRelatedHelper module.
 */
public final class VineRelatedHelper_ProvideCachedReadFactory implements Factory<CachedReadUseCase<Card>> {
    public final VineRelatedHelper module;
    public final nv6<ChannelListFetcher> fetcherProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VineRelatedHelper_ProvideCachedReadFactory(VineRelatedHelper module, nv6<ChannelListFetcher> fetcherProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.fetcherProvider = fetcherProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VineRelatedHelper_ProvideCachedReadFactory create(VineRelatedHelper module, nv6<ChannelListFetcher> fetcherProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VineRelatedHelper_ProvideCachedReadFactory(module, fetcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createEntryProvider on every get(). */
    @Override
    public CachedReadUseCase<Card> get() {
        return module.createEntryProvider(fetcherProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
