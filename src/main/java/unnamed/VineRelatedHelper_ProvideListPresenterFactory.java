package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the related-vine page's refresh use case, built by its VineRelatedHelper module.
 */
public final class VineRelatedHelper_ProvideListPresenterFactory implements Factory<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> {
    public final VineRelatedHelper module;
    public final Provider<ChannelListFetcher> fetcherProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VineRelatedHelper_ProvideListPresenterFactory(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.fetcherProvider = fetcherProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VineRelatedHelper_ProvideListPresenterFactory create(VineRelatedHelper module, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VineRelatedHelper_ProvideListPresenterFactory(module, fetcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createSourceProvider on every get(). */
    @Override
    public BaseListPresenter<Card, ChannelCardModel, NewsListRequest> get() {
        return module.createSourceProvider(fetcherProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
