package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds a new PopularChannelPresenter (the popular channel page's presenter) on every get() from
 * its seven providers, in the presenter's argument order: the channel, the list-update, ref-count
 * and release use cases, the channel config repository, the popular refresh presenter and the
 * header manager that clears the feed (PopularPresenterFactory).
 */
public final class PopularChannelPresenterFactory implements TypedProvider<PopularChannelPresenter> {
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final Provider<PopularRefreshPresenter> refreshPresenterProvider;
    public final Provider<RefreshHeaderManager> headerManagerProvider;

    public PopularChannelPresenterFactory(Provider<ChannelData> channelDataProvider,
                                          Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                          Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                          Provider<ReleaseUseCase> releaseUseCaseProvider,
                                          Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                          Provider<PopularRefreshPresenter> refreshPresenterProvider,
                                          Provider<RefreshHeaderManager> headerManagerProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.headerManagerProvider = headerManagerProvider;
    }

    public static PopularChannelPresenterFactory create(Provider<ChannelData> channelDataProvider,
                                                        Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                        Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                        Provider<ReleaseUseCase> releaseUseCaseProvider,
                                                        Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                        Provider<PopularRefreshPresenter> refreshPresenterProvider,
                                                        Provider<RefreshHeaderManager> headerManagerProvider) {
        return new PopularChannelPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, refreshPresenterProvider, headerManagerProvider);
    }

    @Override
    public PopularChannelPresenter get() {
        return new PopularChannelPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), refreshPresenterProvider.get(), headerManagerProvider.get());
    }
}
