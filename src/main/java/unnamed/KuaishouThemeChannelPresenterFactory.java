package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;

/**
 * Dagger factory of the Kuaishou theme channel's presenter, from the channel data, the list use cases, the config repository and the normal refresh presenter.
 */
public final class KuaishouThemeChannelPresenterFactory implements Factory<KuaishouThemeChannelPresenter> {
    public final nv6<ChannelData> channelDataProvider;
    public final nv6<NotifyListUpdateUseCase> updateUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> refCountUseCaseProvider;
    public final nv6<ReleaseUseCase> releaseUseCaseProvider;
    public final nv6<ChannelConfigRepository> configRepositoryProvider;
    public final nv6<NotifyListUpdateUseCase2> updateUseCase2Provider;
    public final nv6<NormalRefreshPresenter> refreshPresenterProvider;

    public KuaishouThemeChannelPresenterFactory(nv6<ChannelData> channelDataProvider, nv6<NotifyListUpdateUseCase> updateUseCaseProvider, nv6<IncreaseRefCountUseCase> refCountUseCaseProvider, nv6<ReleaseUseCase> releaseUseCaseProvider, nv6<ChannelConfigRepository> configRepositoryProvider, nv6<NotifyListUpdateUseCase2> updateUseCase2Provider, nv6<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.refCountUseCaseProvider = refCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.updateUseCase2Provider = updateUseCase2Provider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static KuaishouThemeChannelPresenterFactory create(nv6<ChannelData> channelDataProvider, nv6<NotifyListUpdateUseCase> updateUseCaseProvider, nv6<IncreaseRefCountUseCase> refCountUseCaseProvider, nv6<ReleaseUseCase> releaseUseCaseProvider, nv6<ChannelConfigRepository> configRepositoryProvider, nv6<NotifyListUpdateUseCase2> updateUseCase2Provider, nv6<NormalRefreshPresenter> refreshPresenterProvider) {
        return new KuaishouThemeChannelPresenterFactory(channelDataProvider, updateUseCaseProvider, refCountUseCaseProvider, releaseUseCaseProvider, configRepositoryProvider, updateUseCase2Provider, refreshPresenterProvider);
    }

    /** Builds a new KuaishouThemeChannelPresenter on every get(), reading each provider in constructor order. */
    @Override
    public KuaishouThemeChannelPresenter get() {
        return new KuaishouThemeChannelPresenter(channelDataProvider.get(), updateUseCaseProvider.get(), refCountUseCaseProvider.get(), releaseUseCaseProvider.get(), configRepositoryProvider.get(), updateUseCase2Provider.get(), refreshPresenterProvider.get());
    }
}
