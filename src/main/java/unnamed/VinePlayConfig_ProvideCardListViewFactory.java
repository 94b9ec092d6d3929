package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's presenter (CardListView), built by its VinePlayConfig module from the use cases.
 */
public final class VinePlayConfig_ProvideCardListViewFactory implements Factory<CardListView> {
    public final VinePlayConfig module;
    public final Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider;
    public final Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final Provider<ReleaseUseCase> releaseProvider;
    public final Provider<BaseCardInteractor> interactorProvider;

    public VinePlayConfig_ProvideCardListViewFactory(VinePlayConfig module, Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider, Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider, Provider<BaseCardInteractor> interactorProvider) {
        this.module = module;
        this.listPresenterProvider = listPresenterProvider;
        this.pagedUseCaseProvider = pagedUseCaseProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static VinePlayConfig_ProvideCardListViewFactory create(VinePlayConfig module, Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listPresenterProvider, Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> pagedUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider, Provider<BaseCardInteractor> interactorProvider) {
        return new VinePlayConfig_ProvideCardListViewFactory(module, listPresenterProvider, pagedUseCaseProvider, increaseRefCountProvider, releaseProvider, interactorProvider);
    }

    /** Hands the providers' current values to the module's createCardListView on every get(). */
    @Override
    public CardListView get() {
        return module.createCardListView(listPresenterProvider.get(), pagedUseCaseProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get());
    }
}
