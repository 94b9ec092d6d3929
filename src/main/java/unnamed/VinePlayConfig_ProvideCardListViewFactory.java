package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Dagger factory of the vine page's presenter (CardListView), built by its VinePlayConfig module from the use cases.
 */
public final class VinePlayConfig_ProvideCardListViewFactory implements Factory<CardListView> {
    public final VinePlayConfig module;
    public final nv6<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;
    public final nv6<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final nv6<ReleaseUseCase> releaseProvider;
    public final nv6<BaseCardInteractor> interactorProvider;

    public VinePlayConfig_ProvideCardListViewFactory(VinePlayConfig module, nv6<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider, nv6<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountProvider, nv6<ReleaseUseCase> releaseProvider, nv6<BaseCardInteractor> interactorProvider) {
        this.module = module;
        this.listPresenterProvider = listPresenterProvider;
        this.pagedUseCaseProvider = pagedUseCaseProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static VinePlayConfig_ProvideCardListViewFactory create(VinePlayConfig module, nv6<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider, nv6<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountProvider, nv6<ReleaseUseCase> releaseProvider, nv6<BaseCardInteractor> interactorProvider) {
        return new VinePlayConfig_ProvideCardListViewFactory(module, listPresenterProvider, pagedUseCaseProvider, increaseRefCountProvider, releaseProvider, interactorProvider);
    }

    /** Hands the providers' current values to the module's createCardListView on every get(). */
    @Override
    public CardListView get() {
        return module.createCardListView(listPresenterProvider.get(), pagedUseCaseProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get());
    }
}
