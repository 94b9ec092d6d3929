package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Dagger factory of the vine feed page's presenter (CardListView), built by its VinePlayParams module from the use cases.
 */
public final class VinePlayParams_ProvideCardListViewFactory implements Factory<CardListView> {
    public final VinePlayParams module;
    public final nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> flowLoaderProvider;
    public final nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pageLoaderProvider;
    public final nv6<CachedReadUseCase<Card>> singleLoaderProvider;
    public final nv6<IncreaseRefCountUseCase> backgroundTaskProvider;
    public final nv6<ReleaseUseCase> simpleLoaderProvider;
    public final nv6<BaseCardInteractor> pagedLoaderProvider;

    public VinePlayParams_ProvideCardListViewFactory(VinePlayParams module, nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> flowLoaderProvider, nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pageLoaderProvider, nv6<CachedReadUseCase<Card>> singleLoaderProvider, nv6<IncreaseRefCountUseCase> backgroundTaskProvider, nv6<ReleaseUseCase> simpleLoaderProvider, nv6<BaseCardInteractor> pagedLoaderProvider) {
        this.module = module;
        this.flowLoaderProvider = flowLoaderProvider;
        this.pageLoaderProvider = pageLoaderProvider;
        this.singleLoaderProvider = singleLoaderProvider;
        this.backgroundTaskProvider = backgroundTaskProvider;
        this.simpleLoaderProvider = simpleLoaderProvider;
        this.pagedLoaderProvider = pagedLoaderProvider;
    }

    public static VinePlayParams_ProvideCardListViewFactory create(VinePlayParams module, nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> flowLoaderProvider, nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pageLoaderProvider, nv6<CachedReadUseCase<Card>> singleLoaderProvider, nv6<IncreaseRefCountUseCase> backgroundTaskProvider, nv6<ReleaseUseCase> simpleLoaderProvider, nv6<BaseCardInteractor> pagedLoaderProvider) {
        return new VinePlayParams_ProvideCardListViewFactory(module, flowLoaderProvider, pageLoaderProvider, singleLoaderProvider, backgroundTaskProvider, simpleLoaderProvider, pagedLoaderProvider);
    }

    /** Hands the providers' current values to the module's createPresenter on every get(). */
    @Override
    public CardListView get() {
        return module.createPresenter(flowLoaderProvider.get(), pageLoaderProvider.get(), singleLoaderProvider.get(), backgroundTaskProvider.get(), simpleLoaderProvider.get(), pagedLoaderProvider.get());
    }
}
