package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import javax.inject.Provider;

/**
 * Dagger factory of the vine feed page's presenter (CardListView), built by its VinePlayParams module from the use cases.
 */
public final class VinePlayParams_ProvideCardListViewFactory implements Factory<CardListView> {
    public final VinePlayParams module;
    public final Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> flowLoaderProvider;
    public final Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pageLoaderProvider;
    public final Provider<CachedReadUseCase<Card>> singleLoaderProvider;
    public final Provider<IncreaseRefCountUseCase> backgroundTaskProvider;
    public final Provider<ReleaseUseCase> simpleLoaderProvider;
    public final Provider<BaseCardInteractor> pagedLoaderProvider;

    public VinePlayParams_ProvideCardListViewFactory(VinePlayParams module, Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> flowLoaderProvider, Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pageLoaderProvider, Provider<CachedReadUseCase<Card>> singleLoaderProvider, Provider<IncreaseRefCountUseCase> backgroundTaskProvider, Provider<ReleaseUseCase> simpleLoaderProvider, Provider<BaseCardInteractor> pagedLoaderProvider) {
        this.module = module;
        this.flowLoaderProvider = flowLoaderProvider;
        this.pageLoaderProvider = pageLoaderProvider;
        this.singleLoaderProvider = singleLoaderProvider;
        this.backgroundTaskProvider = backgroundTaskProvider;
        this.simpleLoaderProvider = simpleLoaderProvider;
        this.pagedLoaderProvider = pagedLoaderProvider;
    }

    public static VinePlayParams_ProvideCardListViewFactory create(VinePlayParams module, Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> flowLoaderProvider, Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pageLoaderProvider, Provider<CachedReadUseCase<Card>> singleLoaderProvider, Provider<IncreaseRefCountUseCase> backgroundTaskProvider, Provider<ReleaseUseCase> simpleLoaderProvider, Provider<BaseCardInteractor> pagedLoaderProvider) {
        return new VinePlayParams_ProvideCardListViewFactory(module, flowLoaderProvider, pageLoaderProvider, singleLoaderProvider, backgroundTaskProvider, simpleLoaderProvider, pagedLoaderProvider);
    }

    /** Hands the providers' current values to the module's createPresenter on every get(). */
    @Override
    public CardListView get() {
        return module.createPresenter(flowLoaderProvider.get(), pageLoaderProvider.get(), singleLoaderProvider.get(), backgroundTaskProvider.get(), simpleLoaderProvider.get(), pagedLoaderProvider.get());
    }
}
