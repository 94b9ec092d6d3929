package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import javax.inject.Provider;

/**
 * Dagger factory of the live-video immerse page's presenter, built by the page module from its use cases.
 */
public final class VideoImmerseModule_ProvidePresenterFactory implements Factory<VideoImmerseContract.Presenter> {
    public final VideoImmerseModule module;
    public final Provider<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> listPresenterProvider;
    public final Provider<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> pagedUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final Provider<ReleaseUseCase> releaseProvider;
    public final Provider<BaseCardInteractor> interactorProvider;

    public VideoImmerseModule_ProvidePresenterFactory(VideoImmerseModule module, Provider<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> listPresenterProvider, Provider<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> pagedUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider, Provider<BaseCardInteractor> interactorProvider) {
        this.module = module;
        this.listPresenterProvider = listPresenterProvider;
        this.pagedUseCaseProvider = pagedUseCaseProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static VideoImmerseModule_ProvidePresenterFactory create(VideoImmerseModule module, Provider<BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>> listPresenterProvider, Provider<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> pagedUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider, Provider<BaseCardInteractor> interactorProvider) {
        return new VideoImmerseModule_ProvidePresenterFactory(module, listPresenterProvider, pagedUseCaseProvider, increaseRefCountProvider, releaseProvider, interactorProvider);
    }

    /** Hands the providers' current values to the module's createPresenter on every get(). */
    @Override
    public VideoImmerseContract.Presenter get() {
        return module.createPresenter(listPresenterProvider.get(), pagedUseCaseProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get());
    }
}
