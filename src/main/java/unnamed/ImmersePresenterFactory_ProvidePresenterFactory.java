package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import javax.inject.Provider;

/**
 * Dagger factory of the immerse video page's presenter, built by the page module from its use cases.
 */
public final class ImmersePresenterFactory_ProvidePresenterFactory implements Factory<VideoImmerseContract.Presenter> {
    public final ImmersePresenterFactory module;
    public final Provider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> listPresenterProvider;
    public final Provider<PagedUseCase<Card, ImmerseItem, NewsListRequest>> pagedUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountProvider;
    public final Provider<ReleaseUseCase> releaseProvider;
    public final Provider<BaseCardInteractor> interactorProvider;

    public ImmersePresenterFactory_ProvidePresenterFactory(ImmersePresenterFactory module, Provider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> listPresenterProvider, Provider<PagedUseCase<Card, ImmerseItem, NewsListRequest>> pagedUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider, Provider<BaseCardInteractor> interactorProvider) {
        this.module = module;
        this.listPresenterProvider = listPresenterProvider;
        this.pagedUseCaseProvider = pagedUseCaseProvider;
        this.increaseRefCountProvider = increaseRefCountProvider;
        this.releaseProvider = releaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static ImmersePresenterFactory_ProvidePresenterFactory create(ImmersePresenterFactory module, Provider<BaseListPresenter<Card, ImmerseItem, NewsListRequest>> listPresenterProvider, Provider<PagedUseCase<Card, ImmerseItem, NewsListRequest>> pagedUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountProvider, Provider<ReleaseUseCase> releaseProvider, Provider<BaseCardInteractor> interactorProvider) {
        return new ImmersePresenterFactory_ProvidePresenterFactory(module, listPresenterProvider, pagedUseCaseProvider, increaseRefCountProvider, releaseProvider, interactorProvider);
    }

    /** Hands the providers' current values to the module's createPresenter on every get(). */
    @Override
    public VideoImmerseContract.Presenter get() {
        return module.createPresenter(listPresenterProvider.get(), pagedUseCaseProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), interactorProvider.get());
    }
}
