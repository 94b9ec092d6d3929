package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.rebang.ReBangChannelPresenter;

/**
 * get() builds a new presenter on every call. Each provider is resolved at that moment.
 */
public final class ReBangChannelPresenterFactory implements TypedProvider<ReBangChannelPresenter> {
    public final nv6<ChannelData> channelDataProvider;
    public final nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
    public final nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final nv6<ReleaseUseCase> releaseUseCaseProvider;
    public final nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final nv6<NormalRefreshPresenter> normalRefreshPresenterProvider;

    /**
     * The parameter order is not the field order. The first use case is second and the second use
     * case is sixth, matching create and newInstance.
     */
    public ReBangChannelPresenterFactory(nv6<ChannelData> channelDataProvider, nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, nv6<ReleaseUseCase> releaseUseCaseProvider, nv6<ChannelConfigRepository> channelConfigRepositoryProvider, nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, nv6<NormalRefreshPresenter> normalRefreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
        this.normalRefreshPresenterProvider = normalRefreshPresenterProvider;
    }

    public static ReBangChannelPresenterFactory create(nv6<ChannelData> channelDataProvider, nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, nv6<ReleaseUseCase> releaseUseCaseProvider, nv6<ChannelConfigRepository> channelConfigRepositoryProvider, nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, nv6<NormalRefreshPresenter> normalRefreshPresenterProvider) {
        return new ReBangChannelPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, normalRefreshPresenterProvider);
    }

    /**
     * The arguments must be passed in the order of the ReBangChannelPresenter constructor. If two
     * of them had the same type, swapping them here would still compile.
     */
    public static ReBangChannelPresenter newInstance(nv6<ChannelData> channelDataProvider, nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, nv6<ReleaseUseCase> releaseUseCaseProvider, nv6<ChannelConfigRepository> channelConfigRepositoryProvider, nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, nv6<NormalRefreshPresenter> normalRefreshPresenterProvider) {
        return new ReBangChannelPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), normalRefreshPresenterProvider.get());
    }


    @Override
    public ReBangChannelPresenter get() {
        return newInstance(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider);
    }
}
