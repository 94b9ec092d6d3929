package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import javax.inject.Provider;

/**
 * Dagger factory of the related-vine page's presenter (CardListView), built by its VineRelatedHelper module from the use cases.
 */
public final class VineRelatedHelper_ProvideCardListViewFactory implements Factory<CardListView> {
    public final VineRelatedHelper module;
    public final Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> listPresenterProvider;
    public final Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagedUseCaseProvider;
    public final Provider<CachedReadUseCase<Card>> cachedReadProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final Provider<ReleaseUseCase> releaseProvider;
    public final Provider<BaseCardInteractor> interactorProvider;

    public VineRelatedHelper_ProvideCardListViewFactory(VineRelatedHelper module, Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> listPresenterProvider, Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagedUseCaseProvider, Provider<CachedReadUseCase<Card>> cachedReadProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider, Provider<BaseCardInteractor> interactorProvider) {
        this.module = module;
        this.listPresenterProvider = listPresenterProvider;
        this.pagedUseCaseProvider = pagedUseCaseProvider;
        this.cachedReadProvider = cachedReadProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static VineRelatedHelper_ProvideCardListViewFactory create(VineRelatedHelper module, Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> listPresenterProvider, Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagedUseCaseProvider, Provider<CachedReadUseCase<Card>> cachedReadProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider, Provider<BaseCardInteractor> interactorProvider) {
        return new VineRelatedHelper_ProvideCardListViewFactory(module, listPresenterProvider, pagedUseCaseProvider, cachedReadProvider, increaseRefCountProvider, releaseProvider, interactorProvider);
    }

    /** Hands the providers' current values to the module's createPresenter on every get(). */
    @Override
    public CardListView get() {
        return module.createPresenter(listPresenterProvider.get(), pagedUseCaseProvider.get(), cachedReadProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get());
    }
}
