/*
 * A provider that builds a new StockChannelPresenter each time get() is called. It resolves seven
 * providers and passes the results to the presenter's constructor in a fixed order. The providers
 * are only stored at construction and are resolved when get() runs, so whether instances are
 * shared between presenters depends on how each injected provider is scoped.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import javax.inject.Provider;

public final class StockChannelPresenterFactory implements TypedProvider<StockChannelPresenter> {
    /**
     * Each provider field is read only inside get(); constructing the factory calls none of them.
     */
    public final Provider<ChannelData> channelData;
    public final Provider<NotifyListUpdateUseCase> dataRepository;
    public final Provider<IncreaseRefCountUseCase> readingFeedback;
    public final Provider<ReleaseUseCase> channelCache;
    public final Provider<ChannelConfigRepository> newsFeedService;
    public final Provider<NotifyListUpdateUseCase2> sessionTracker;
    public final Provider<NormalRefreshPresenter> normalRefreshPresenter;

    public StockChannelPresenterFactory(Provider<ChannelData> channelData,
                                        Provider<NotifyListUpdateUseCase> dataRepository,
                                        Provider<IncreaseRefCountUseCase> readingFeedback,
                                        Provider<ReleaseUseCase> channelCache,
                                        Provider<ChannelConfigRepository> newsFeedService, Provider<NotifyListUpdateUseCase2> sessionTracker,
                                        Provider<NormalRefreshPresenter> normalRefreshPresenter) {
        this.channelData = channelData;
        this.dataRepository = dataRepository;
        this.readingFeedback = readingFeedback;
        this.channelCache = channelCache;
        this.newsFeedService = newsFeedService;
        this.sessionTracker = sessionTracker;
        this.normalRefreshPresenter = normalRefreshPresenter;
    }

    /**
     * Static equivalent of the constructor, taking the same seven providers in the same order and
     * storing them without calling any.
     */
    public static StockChannelPresenterFactory create(Provider<ChannelData> channelData,
                                                      Provider<NotifyListUpdateUseCase> dataRepository,
                                                      Provider<IncreaseRefCountUseCase> readingFeedback,
                                                      Provider<ReleaseUseCase> channelCache,
                                                      Provider<ChannelConfigRepository> newsFeedService, Provider<NotifyListUpdateUseCase2> sessionTracker,
                                                      Provider<NormalRefreshPresenter> normalRefreshPresenter) {
        return new StockChannelPresenterFactory(channelData, dataRepository, readingFeedback, channelCache, newsFeedService, sessionTracker, normalRefreshPresenter);
    }

    public static StockChannelPresenter provideChannelPresenter(Provider<ChannelData> channelData,
                                                                Provider<NotifyListUpdateUseCase> dataRepository,
                                                                Provider<IncreaseRefCountUseCase> readingFeedback,
                                                                Provider<ReleaseUseCase> channelCache,
                                                                Provider<ChannelConfigRepository> newsFeedService, Provider<NotifyListUpdateUseCase2> sessionTracker,
                                                                Provider<NormalRefreshPresenter> normalRefreshPresenter) {
        // Java evaluates the arguments from left to right, so the providers are called in the
        // order channel data, the two use cases, the release use case, the config repository, the
        // second update use case, then the refresh presenter. That order matters if any provider
        // has side effects.
        return new StockChannelPresenter(channelData.get(), dataRepository.get(), readingFeedback.get(), channelCache.get(), newsFeedService.get(), sessionTracker.get(), normalRefreshPresenter.get());
    }

    @Override
    public StockChannelPresenter get() {
        // Passes the stored providers to the static builder, so every call resolves all seven
        // again and returns a new presenter.
        return provideChannelPresenter(channelData, dataRepository, readingFeedback, channelCache, newsFeedService, sessionTracker, normalRefreshPresenter);
    }
}
