package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds a new HotChannelPresenter (the hot channel page's presenter) on every get() from its six
 * providers, in the presenter's argument order: the channel, the list-update, ref-count and
 * release use cases, the channel config repository and the hot refresh presenter.
 */
public final class HotChannelPresenterFactory implements TypedProvider<HotChannelPresenter> {
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final Provider<HotRefreshPresenter> refreshPresenterProvider;

    public HotChannelPresenterFactory(Provider<ChannelData> channelDataProvider,
                                      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                      Provider<ReleaseUseCase> releaseUseCaseProvider,
                                      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                      Provider<HotRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static HotChannelPresenterFactory create(Provider<ChannelData> channelDataProvider,
                                                    Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                    Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                    Provider<ReleaseUseCase> releaseUseCaseProvider,
                                                    Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                    Provider<HotRefreshPresenter> refreshPresenterProvider) {
        return new HotChannelPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, refreshPresenterProvider);
    }

    @Override
    public HotChannelPresenter get() {
        return new HotChannelPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), refreshPresenterProvider.get());
    }
}
