package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the Kuaishou theme channel's presenter, from the channel data, the list use cases, the config repository and the normal refresh presenter.
 */
public final class KuaishouThemeChannelPresenterFactory implements Factory<KuaishouThemeChannelPresenter> {
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<NotifyListUpdateUseCase> updateUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> refCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> configRepositoryProvider;
    public final Provider<NotifyListUpdateUseCase2> updateUseCase2Provider;
    public final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    public KuaishouThemeChannelPresenterFactory(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> updateUseCaseProvider, Provider<IncreaseRefCountUseCase> refCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> configRepositoryProvider, Provider<NotifyListUpdateUseCase2> updateUseCase2Provider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.refCountUseCaseProvider = refCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.updateUseCase2Provider = updateUseCase2Provider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static KuaishouThemeChannelPresenterFactory create(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> updateUseCaseProvider, Provider<IncreaseRefCountUseCase> refCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> configRepositoryProvider, Provider<NotifyListUpdateUseCase2> updateUseCase2Provider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new KuaishouThemeChannelPresenterFactory(channelDataProvider, updateUseCaseProvider, refCountUseCaseProvider, releaseUseCaseProvider, configRepositoryProvider, updateUseCase2Provider, refreshPresenterProvider);
    }

    /** Builds a new KuaishouThemeChannelPresenter on every get(), reading each provider in constructor order. */
    @Override
    public KuaishouThemeChannelPresenter get() {
        return new KuaishouThemeChannelPresenter(channelDataProvider.get(), updateUseCaseProvider.get(), refCountUseCaseProvider.get(), releaseUseCaseProvider.get(), configRepositoryProvider.get(), updateUseCase2Provider.get(), refreshPresenterProvider.get());
    }
}
