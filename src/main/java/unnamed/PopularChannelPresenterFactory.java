package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

/**
 * Builds a new PopularChannelPresenter (the popular channel page's presenter) on every get() from
 * its seven providers, in the presenter's argument order: the channel, the list-update, ref-count
 * and release use cases, the channel config repository, the popular refresh presenter and the
 * header manager that clears the feed (PopularPresenterFactory).
 */
public final class PopularChannelPresenterFactory implements TypedProvider<PopularChannelPresenter> {
    public final nv6<ChannelData> channelDataProvider;
    public final nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final nv6<ReleaseUseCase> releaseUseCaseProvider;
    public final nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final nv6<PopularRefreshPresenter> refreshPresenterProvider;
    public final nv6<RefreshHeaderManager> headerManagerProvider;

    public PopularChannelPresenterFactory(nv6<ChannelData> channelDataProvider,
                                          nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                          nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                          nv6<ReleaseUseCase> releaseUseCaseProvider,
                                          nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                          nv6<PopularRefreshPresenter> refreshPresenterProvider,
                                          nv6<RefreshHeaderManager> headerManagerProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.headerManagerProvider = headerManagerProvider;
    }

    public static PopularChannelPresenterFactory create(nv6<ChannelData> channelDataProvider,
                                                        nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                        nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                        nv6<ReleaseUseCase> releaseUseCaseProvider,
                                                        nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                        nv6<PopularRefreshPresenter> refreshPresenterProvider,
                                                        nv6<RefreshHeaderManager> headerManagerProvider) {
        return new PopularChannelPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, refreshPresenterProvider, headerManagerProvider);
    }

    @Override
    public PopularChannelPresenter get() {
        return new PopularChannelPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), refreshPresenterProvider.get(), headerManagerProvider.get());
    }
}
