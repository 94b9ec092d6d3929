package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the related-vine page's cached-read use case, built by its VineRelatedHelper module.
 */
public final class VineRelatedHelper_ProvideCachedReadFactory implements Factory<CachedReadUseCase<Card>> {
    public final VineRelatedHelper module;
    public final Provider<ChannelListFetcher> fetcherProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VineRelatedHelper_ProvideCachedReadFactory(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.fetcherProvider = fetcherProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VineRelatedHelper_ProvideCachedReadFactory create(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VineRelatedHelper_ProvideCachedReadFactory(module, fetcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createEntryProvider on every get(). */
    @Override
    public CachedReadUseCase<Card> get() {
        return module.createEntryProvider(fetcherProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
