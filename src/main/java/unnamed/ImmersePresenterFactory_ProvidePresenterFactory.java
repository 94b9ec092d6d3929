package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

/**
 * Dagger factory of the immerse video page's presenter, built by the page module from its use cases.
 */
public final class ImmersePresenterFactory_ProvidePresenterFactory implements Factory<VideoImmerseContract.Presenter> {
    public final ImmersePresenterFactory module;
    public final nv6<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> listPresenterProvider;
    public final nv6<PagedUseCase<Card, ImmerseItem, NewsListRequest>> pagedUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final nv6<ReleaseUseCase> releaseProvider;
    public final nv6<BaseCardInteractor> interactorProvider;

    public ImmersePresenterFactory_ProvidePresenterFactory(ImmersePresenterFactory module, nv6<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> listPresenterProvider, nv6<PagedUseCase<Card, ImmerseItem, NewsListRequest>> pagedUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountProvider, nv6<ReleaseUseCase> releaseProvider, nv6<BaseCardInteractor> interactorProvider) {
        this.module = module;
        this.listPresenterProvider = listPresenterProvider;
        this.pagedUseCaseProvider = pagedUseCaseProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static ImmersePresenterFactory_ProvidePresenterFactory create(ImmersePresenterFactory module, nv6<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> listPresenterProvider, nv6<PagedUseCase<Card, ImmerseItem, NewsListRequest>> pagedUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountProvider, nv6<ReleaseUseCase> releaseProvider, nv6<BaseCardInteractor> interactorProvider) {
        return new ImmersePresenterFactory_ProvidePresenterFactory(module, listPresenterProvider, pagedUseCaseProvider, increaseRefCountProvider, releaseProvider, interactorProvider);
    }

    /** Hands the providers' current values to the module's createPresenter on every get(). */
    @Override
    public VideoImmerseContract.Presenter get() {
        return module.createPresenter(listPresenterProvider.get(), pagedUseCaseProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get());
    }
}
