package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;

/**
 * Builds the comic favorites presenter over its refresh presenter and sets its delete (edit),
 * list reload (update) and reading-history (action) use cases (ComicFavoriteUseCaseInjector).
 */
public final class ComicFavoritePresenterFactory implements TypedProvider<ComicFavoritePresenter> {
    public final nv6<ComicFavoriteRefreshPresenter> refreshPresenterProvider;
    public final nv6<DislikeNewsUseCase> editUseCaseProvider;
    public final nv6<ComicFavoriteViewModel> updateUseCaseProvider;
    public final nv6<ObservableUseCase4> actionUseCaseProvider;

    public ComicFavoritePresenterFactory(nv6<ComicFavoriteRefreshPresenter> refreshPresenterProvider,
            nv6<DislikeNewsUseCase> editUseCaseProvider, nv6<ComicFavoriteViewModel> updateUseCaseProvider,
            nv6<ObservableUseCase4> actionUseCaseProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.editUseCaseProvider = editUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.actionUseCaseProvider = actionUseCaseProvider;
    }

    public static ComicFavoritePresenterFactory create(nv6<ComicFavoriteRefreshPresenter> refreshPresenterProvider,
            nv6<DislikeNewsUseCase> editUseCaseProvider, nv6<ComicFavoriteViewModel> updateUseCaseProvider,
            nv6<ObservableUseCase4> actionUseCaseProvider) {
        return new ComicFavoritePresenterFactory(refreshPresenterProvider, editUseCaseProvider, updateUseCaseProvider,
                actionUseCaseProvider);
    }

    @Override
    public ComicFavoritePresenter get() {
        ComicFavoritePresenter presenter = new ComicFavoritePresenter(refreshPresenterProvider.get());
        ComicFavoriteUseCaseInjector.injectDislikeUseCase(presenter, editUseCaseProvider.get());
        ComicFavoriteUseCaseInjector.injectLoadUseCase(presenter, updateUseCaseProvider.get());
        ComicFavoriteUseCaseInjector.injectReadingHistoryUseCase(presenter, actionUseCaseProvider.get());
        return presenter;
    }
}
