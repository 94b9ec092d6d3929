/*
 * Supplies NormalRefreshPresenter instances for dependency injection. Each get call takes one
 * value from each of the five stored providers and passes them to the presenter constructor in a
 * fixed order. The constructor and create only store the providers, so no dependency is resolved
 * until get runs.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import javax.inject.Provider;

public final class NormalRefreshPresenterFactory implements TypedProvider<NormalRefreshPresenter> {

    /**
     * The five providers are final and set at construction; newPresenter reads them in the order
     * declared here, which must match the presenter constructor's parameter order.
     */
    public final Provider<CardListPresenter5> repositoryProvider;
    public final Provider<BaseChannelUseCase> channelProvider;
    public final Provider<ObservableCardUseCase> cacheProvider;
    public final Provider<CardPipelineWithSchedulers> readerProvider;
    public final Provider<NormalAddCardsAndPersistUseCase> configProvider;

    public NormalRefreshPresenterFactory(Provider<CardListPresenter5> repositoryProvider, Provider<BaseChannelUseCase> channelProvider, Provider<ObservableCardUseCase> cacheProvider, Provider<CardPipelineWithSchedulers> readerProvider, Provider<NormalAddCardsAndPersistUseCase> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.channelProvider = channelProvider;
        this.cacheProvider = cacheProvider;
        this.readerProvider = readerProvider;
        this.configProvider = configProvider;
    }

    public static NormalRefreshPresenterFactory create(Provider<CardListPresenter5> repositoryProvider, Provider<BaseChannelUseCase> channelProvider, Provider<ObservableCardUseCase> cacheProvider, Provider<CardPipelineWithSchedulers> readerProvider, Provider<NormalAddCardsAndPersistUseCase> configProvider) {
        return new NormalRefreshPresenterFactory(repositoryProvider, channelProvider, cacheProvider, readerProvider, configProvider);
    }

    public static NormalRefreshPresenter newPresenter(Provider<CardListPresenter5> repositoryProvider, Provider<BaseChannelUseCase> channelProvider, Provider<ObservableCardUseCase> cacheProvider, Provider<CardPipelineWithSchedulers> readerProvider, Provider<NormalAddCardsAndPersistUseCase> configProvider) {
        // The providers are called in argument order each time, and a new presenter object is
        // returned on every call; whether the dependencies themselves are shared between
        // presenters depends on what each provider returns.
        return new NormalRefreshPresenter(repositoryProvider.get(), channelProvider.get(), cacheProvider.get(), readerProvider.get(), configProvider.get());
    }

    @Override
    public NormalRefreshPresenter get() {
        return newPresenter(repositoryProvider, channelProvider, cacheProvider, readerProvider, configProvider);
    }
}
