/*
 * Supplies ReBangChannelPresenter objects from seven injected providers. get() forwards every
 * provider to newInstance, which asks each provider for one value and passes the values to the
 * presenter constructor, so each get() builds a new presenter. Whether dependencies are shared
 * between presenters depends only on the providers given. create is a static shortcut to the
 * constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.rebang.ReBangChannelPresenter;
import javax.inject.Provider;

public final class ReBangChannelPresenterFactory implements TypedProvider<ReBangChannelPresenter> {
    /**
     * Providers are held unresolved; nothing is fetched from any of them until get() or
     * newInstance runs.
     */
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
    public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    /**
     * Parameter order differs from field order. NotifyListUpdateUseCase comes second and
     * NotifyListUpdateUseCase2 sixth, matching the order the presenter constructor takes.
     */
    public ReBangChannelPresenterFactory(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, Provider<NormalRefreshPresenter> normalRefreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
        this.normalRefreshPresenterProvider = normalRefreshPresenterProvider;
    }

    public static ReBangChannelPresenterFactory create(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, Provider<NormalRefreshPresenter> normalRefreshPresenterProvider) {
        // Creates a new factory on each call; no instance is cached.
        return new ReBangChannelPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, normalRefreshPresenterProvider);
    }

    /**
     * Needs no factory instance, so any caller holding the seven providers can build a presenter.
     */
    public static ReBangChannelPresenter newInstance(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, Provider<NormalRefreshPresenter> normalRefreshPresenterProvider) {
        // Arguments must stay in the presenter constructor's order. Java evaluates these .get()
        // calls left to right on every invocation, so each provider is asked once per presenter.
        return new ReBangChannelPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), normalRefreshPresenterProvider.get());
    }


    @Override
    public ReBangChannelPresenter get() {
        // Passes the provider fields rather than resolved values, so resolution happens in
        // newInstance each time.
        return newInstance(this.channelDataProvider, this.notifyListUpdateUseCaseProvider, this.increaseRefCountUseCaseProvider, this.releaseUseCaseProvider, this.channelConfigRepositoryProvider, this.notifyListUpdateUseCase2Provider, this.normalRefreshPresenterProvider);
    }
}
