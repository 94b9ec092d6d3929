package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;

/**
 * A creational pattern delegation for RealEstatePresenter injections.
 */
public final class RealEstatePresenterFactory implements TypedProvider<RealEstateChannelPresenter> {
    /**
     * One provider for each RealEstateChannelPresenter constructor argument, stored in the order
     * the presenter takes them.
     */
    public final nv6<ChannelData> channelDataProvider;
    public final nv6<TextQueryUseCase> textQueryUseCaseProvider;
    public final nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final nv6<ReleaseUseCase> releaseUseCaseProvider;
    public final nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
    public final nv6<NormalRefreshPresenter> refreshPresenterProvider;

    public RealEstatePresenterFactory(nv6<ChannelData> channelDataProvider,
                                      nv6<TextQueryUseCase> textQueryUseCaseProvider,
                                      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                      nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                      nv6<ReleaseUseCase> releaseUseCaseProvider,
                                      nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                      nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                      nv6<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.textQueryUseCaseProvider = textQueryUseCaseProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Static entry point for generated graph code. It does the same as the constructor and holds
     * no state of its own.
     */
    public static RealEstatePresenterFactory create(nv6<ChannelData> channelDataProvider,
                                                    nv6<TextQueryUseCase> textQueryUseCaseProvider,
                                                    nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                    nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                    nv6<ReleaseUseCase> releaseUseCaseProvider,
                                                    nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                    nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                                    nv6<NormalRefreshPresenter> refreshPresenterProvider) {
        return new RealEstatePresenterFactory(
                channelDataProvider, textQueryUseCaseProvider, notifyListUpdateUseCaseProvider,
                increaseRefCountUseCaseProvider, releaseUseCaseProvider,
                channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider);
    }

    /**
     * Calls get() on every provider each time it runs. Whether dependencies are shared between
     * presenters therefore depends on each provider, not on this factory. Argument order must
     * match the presenter constructor exactly: ChannelData first and the refresh presenter last.
     */
    public static RealEstateChannelPresenter provideInstance(nv6<ChannelData> channelDataProvider,
                                                             nv6<TextQueryUseCase> textQueryUseCaseProvider,
                                                             nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                             nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                             nv6<ReleaseUseCase> releaseUseCaseProvider,
                                                             nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                             nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                                             nv6<NormalRefreshPresenter> refreshPresenterProvider) {
        return new RealEstateChannelPresenter(
                channelDataProvider.get(),
                textQueryUseCaseProvider.get(),
                notifyListUpdateUseCaseProvider.get(),
                increaseRefCountUseCaseProvider.get(),
                releaseUseCaseProvider.get(),
                channelConfigRepositoryProvider.get(),
                notifyListUpdateUseCase2Provider.get(),
                refreshPresenterProvider.get());
    }

    /**
     * Builds a new presenter on every call. The factory caches nothing, so callers that need one
     * shared instance must keep it themselves.
     */
    @Override
    public RealEstateChannelPresenter get() {
        return provideInstance(channelDataProvider, textQueryUseCaseProvider, notifyListUpdateUseCaseProvider,
                increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider,
                notifyListUpdateUseCase2Provider, refreshPresenterProvider);
    }
}
