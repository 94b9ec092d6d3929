/*
 * Supplies channel presenters by holding seven javax.inject providers, one per presenter
 * constructor argument. The constructor and create only store the providers; get goes through
 * newInstance, which resolves every provider afresh, so each call builds a new presenter from
 * whatever the providers return at that moment. The argument order is the same in the constructor,
 * create, newInstance and the presenter call, and must stay aligned when a dependency is added or
 * removed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import javax.inject.Provider;

public final class KuaiShouChannelPresenterFactory implements TypedProvider<KuaiShouChannelPresenter>
{
    /**
     * Each field is a provider, not a value, so dependencies are looked up when a presenter is
     * built rather than when the factory is.
     */
    public final Provider<ChannelData> channelDataProvider;

    public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    public final Provider<ReleaseUseCase> releaseUseCaseProvider;

    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

    public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

    public final Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    /**
     * Only stores the providers; none of them is called until a presenter is requested.
     */
    public KuaiShouChannelPresenterFactory(
            Provider<ChannelData> channelDataProvider,
            Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<ReleaseUseCase> releaseUseCaseProvider,
            Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
            Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
            Provider<NormalRefreshPresenter> normalRefreshPresenterProvider)
    {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
        this.normalRefreshPresenterProvider = normalRefreshPresenterProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static KuaiShouChannelPresenterFactory create(
            Provider<ChannelData> channelDataProvider,
            Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<ReleaseUseCase> releaseUseCaseProvider,
            Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
            Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
            Provider<NormalRefreshPresenter> normalRefreshPresenterProvider)
    {
        return new KuaiShouChannelPresenterFactory(
                channelDataProvider,
                notifyListUpdateUseCaseProvider,
                increaseRefCountUseCaseProvider,
                releaseUseCaseProvider,
                channelConfigRepositoryProvider,
                notifyListUpdateUseCase2Provider,
                normalRefreshPresenterProvider);
    }

    /**
     * Calls get on each of the seven providers once, in parameter order, and passes the results
     * straight to the presenter constructor in that order; adding a dependency means changing this
     * call, the fields, the constructor and create together.
     */
    public static KuaiShouChannelPresenter newInstance(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, Provider<NormalRefreshPresenter> normalRefreshPresenterProvider)
    {
        return new KuaiShouChannelPresenter(
                channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), normalRefreshPresenterProvider.get());
    }

    @Override
    public KuaiShouChannelPresenter get()
    {
        // Delegates to newInstance with the stored providers, so every call returns a new
        // presenter.
        return newInstance(channelDataProvider,
                notifyListUpdateUseCaseProvider,
                increaseRefCountUseCaseProvider,
                releaseUseCaseProvider,
                channelConfigRepositoryProvider,
                notifyListUpdateUseCase2Provider,
                normalRefreshPresenterProvider);
    }
}
