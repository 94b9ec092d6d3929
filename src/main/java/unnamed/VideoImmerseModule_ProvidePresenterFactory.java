package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

/**
 * Dagger factory of the live-video immerse page's presenter, built by the page module from its use cases.
 */
public final class VideoImmerseModule_ProvidePresenterFactory implements Factory<VideoImmerseContract.Presenter> {
    public final VideoImmerseModule module;
    public final nv6<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> listPresenterProvider;
    public final nv6<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> pagedUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final nv6<ReleaseUseCase> releaseProvider;
    public final nv6<BaseCardInteractor> interactorProvider;

    public VideoImmerseModule_ProvidePresenterFactory(VideoImmerseModule module, nv6<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> listPresenterProvider, nv6<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> pagedUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountProvider, nv6<ReleaseUseCase> releaseProvider, nv6<BaseCardInteractor> interactorProvider) {
        this.module = module;
        this.listPresenterProvider = listPresenterProvider;
        this.pagedUseCaseProvider = pagedUseCaseProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static VideoImmerseModule_ProvidePresenterFactory create(VideoImmerseModule module, nv6<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> listPresenterProvider, nv6<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> pagedUseCaseProvider, nv6<IncreaseRefCountUseCase> increaseRefCountProvider, nv6<ReleaseUseCase> releaseProvider, nv6<BaseCardInteractor> interactorProvider) {
        return new VideoImmerseModule_ProvidePresenterFactory(module, listPresenterProvider, pagedUseCaseProvider, increaseRefCountProvider, releaseProvider, interactorProvider);
    }

    /** Hands the providers' current values to the module's createPresenter on every get(). */
    @Override
    public VideoImmerseContract.Presenter get() {
        return module.createPresenter(listPresenterProvider.get(), pagedUseCaseProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get());
    }
}
