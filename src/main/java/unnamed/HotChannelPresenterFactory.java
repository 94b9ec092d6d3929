package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;

/**
 * Builds a new HotChannelPresenter (the hot channel page's presenter) on every get() from its six
 * providers, in the presenter's argument order: the channel, the list-update, ref-count and
 * release use cases, the channel config repository and the hot refresh presenter.
 */
public final class HotChannelPresenterFactory implements TypedProvider<HotChannelPresenter> {
    public final nv6<ChannelData> channelDataProvider;
    public final nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final nv6<ReleaseUseCase> releaseUseCaseProvider;
    public final nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final nv6<HotRefreshPresenter> refreshPresenterProvider;

    public HotChannelPresenterFactory(nv6<ChannelData> channelDataProvider,
                                      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                      nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                      nv6<ReleaseUseCase> releaseUseCaseProvider,
                                      nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                      nv6<HotRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static HotChannelPresenterFactory create(nv6<ChannelData> channelDataProvider,
                                                    nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                    nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                    nv6<ReleaseUseCase> releaseUseCaseProvider,
                                                    nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                    nv6<HotRefreshPresenter> refreshPresenterProvider) {
        return new HotChannelPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, refreshPresenterProvider);
    }

    @Override
    public HotChannelPresenter get() {
        return new HotChannelPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), refreshPresenterProvider.get());
    }
}
