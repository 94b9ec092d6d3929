/*
 * Builds RealEstateChannelPresenter instances from eight javax.inject Providers, one for each
 * constructor argument. create wraps the providers in a factory. get passes them to the static
 * provideInstance, which calls get on each provider and hands the results to the presenter
 * constructor. So each get builds a new presenter, while whether its dependencies are shared
 * depends on what each provider returns.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;
import javax.inject.Provider;

/**
 * A creational pattern delegation for RealEstatePresenter injections.
 */
public final class RealEstatePresenterFactory implements TypedProvider<RealEstateChannelPresenter> {
    /**
     * Held for the factory's whole life and read on every get; the fields follow the presenter
     * constructor's parameter order.
     */
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<TextQueryUseCase> textQueryUseCaseProvider;
    public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
    public final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    /**
     * Only stores the providers without calling them, so no dependency is built until get runs.
     */
    public RealEstatePresenterFactory(Provider<ChannelData> channelDataProvider,
                                      Provider<TextQueryUseCase> textQueryUseCaseProvider,
                                      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                      Provider<ReleaseUseCase> releaseUseCaseProvider,
                                      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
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
     * Static entry point equal to calling the constructor. It makes no checks, so a null provider
     * only fails later, when get calls it.
     */
    public static RealEstatePresenterFactory create(Provider<ChannelData> channelDataProvider,
                                                    Provider<TextQueryUseCase> textQueryUseCaseProvider,
                                                    Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                    Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                    Provider<ReleaseUseCase> releaseUseCaseProvider,
                                                    Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                    Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                                    Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new RealEstatePresenterFactory(
                channelDataProvider, textQueryUseCaseProvider, notifyListUpdateUseCaseProvider,
                increaseRefCountUseCaseProvider, releaseUseCaseProvider,
                channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider);
    }

    /**
     * Calls each provider once per call, in parameter order, so a provider that throws stops the
     * build before later providers are called. Callers that already hold the providers can use it
     * without a factory instance.
     */
    public static RealEstateChannelPresenter provideInstance(Provider<ChannelData> channelDataProvider,
                                                             Provider<TextQueryUseCase> textQueryUseCaseProvider,
                                                             Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                             Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                             Provider<ReleaseUseCase> releaseUseCaseProvider,
                                                             Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                             Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                                             Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        // The arguments must stay in the order of the RealEstateChannelPresenter constructor
        // parameters, matching the order of the providers.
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
     * Implements TypedProvider by passing this factory's stored providers to provideInstance, so
     * each call returns a new presenter.
     */
    @Override
    public RealEstateChannelPresenter get() {
        return provideInstance(channelDataProvider, textQueryUseCaseProvider, notifyListUpdateUseCaseProvider,
                increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider,
                notifyListUpdateUseCase2Provider, refreshPresenterProvider);
    }
}
