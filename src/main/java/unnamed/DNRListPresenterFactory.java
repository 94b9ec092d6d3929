/*
 * Builds a DNRListPresenter from seven providers, one for each presenter constructor argument. The
 * constructor or create stores the providers, and each get call passes them to newInstance.
 * newInstance calls get on every provider once, in declaration order, and passes the results by
 * position to the DNRListPresenter constructor. Nothing is cached here, so whether two presenters
 * share a dependency is decided only by what each provider returns.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListPresenter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;
import javax.inject.Provider;

public final class DNRListPresenterFactory implements TypedProvider<DNRListPresenter> {

    /**
     * Providers are kept instead of resolved values, so each presenter build asks them again; the
     * field order matches the presenter constructor's parameter order.
     */
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
    public final Provider<DNRListRefreshPresenter> refreshPresenterProvider;

    public DNRListPresenterFactory( Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, Provider<DNRListRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Static equivalent of the constructor; it returns the factory, not a presenter.
     */
    public static DNRListPresenterFactory create( Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, Provider<DNRListRefreshPresenter> refreshPresenterProvider) {
        return new DNRListPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider);
    }

    /**
     * Resolves each provider exactly once per call. The argument order must stay aligned with the
     * DNRListPresenter constructor, because the values are passed by position.
     */
    public static DNRListPresenter newInstance( Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider, Provider<DNRListRefreshPresenter> refreshPresenterProvider) {
        return new DNRListPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), refreshPresenterProvider.get());
    }

    /**
     * Each call builds a new DNRListPresenter from the stored providers.
     */
    @Override
    public DNRListPresenter get() {
        return newInstance(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider);
    }
}
