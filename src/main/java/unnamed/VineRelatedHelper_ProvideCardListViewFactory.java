package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Dagger factory of the related-vine page's presenter (CardListView), built by its VineRelatedHelper module from the use cases.
 */
public final class VineRelatedHelper_ProvideCardListViewFactory implements Factory<CardListView> {
    public final VineRelatedHelper module;
    public final nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> listPresenterProvider;
    public final nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagedUseCaseProvider;
    public final nv6<CachedReadUseCase<Card>> cachedReadProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final nv6<ReleaseUseCase> releaseProvider;
    public final nv6<BaseCardInteractor> interactorProvider;

    public VineRelatedHelper_ProvideCardListViewFactory(VineRelatedHelper module, nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> listPresenterProvider, nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagedUseCaseProvider, nv6<CachedReadUseCase<Card>> cachedReadProvider, nv6<IncreaseRefCountUseCase> increaseRefCountProvider, nv6<ReleaseUseCase> releaseProvider, nv6<BaseCardInteractor> interactorProvider) {
        this.module = module;
        this.listPresenterProvider = listPresenterProvider;
        this.pagedUseCaseProvider = pagedUseCaseProvider;
        this.cachedReadProvider = cachedReadProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static VineRelatedHelper_ProvideCardListViewFactory create(VineRelatedHelper module, nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> listPresenterProvider, nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagedUseCaseProvider, nv6<CachedReadUseCase<Card>> cachedReadProvider, nv6<IncreaseRefCountUseCase> increaseRefCountProvider, nv6<ReleaseUseCase> releaseProvider, nv6<BaseCardInteractor> interactorProvider) {
        return new VineRelatedHelper_ProvideCardListViewFactory(module, listPresenterProvider, pagedUseCaseProvider, cachedReadProvider, increaseRefCountProvider, releaseProvider, interactorProvider);
    }

    /** Hands the providers' current values to the module's createPresenter on every get(). */
    @Override
    public CardListView get() {
        return module.createPresenter(listPresenterProvider.get(), pagedUseCaseProvider.get(), cachedReadProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get());
    }
}
