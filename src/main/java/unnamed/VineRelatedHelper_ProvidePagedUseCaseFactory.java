package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the related-vine page's load-more use case, built by its VineRelatedHelper module.
 */
public final class VineRelatedHelper_ProvidePagedUseCaseFactory implements Factory<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> {
    public final VineRelatedHelper module;
    public final Provider<ChannelListFetcher> fetcherProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VineRelatedHelper_ProvidePagedUseCaseFactory(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.fetcherProvider = fetcherProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VineRelatedHelper_ProvidePagedUseCaseFactory create(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VineRelatedHelper_ProvidePagedUseCaseFactory(module, fetcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createPrimaryPresenter on every get(). */
    @Override
    public PagedUseCase<Card, ChannelCardModel, NewsListRequest> get() {
        return module.createPrimaryPresenter(fetcherProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
