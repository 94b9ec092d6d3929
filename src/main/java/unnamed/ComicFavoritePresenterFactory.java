package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds the comic favorites presenter over its refresh presenter and sets its delete (edit),
 * list reload (update) and reading-history (action) use cases (ComicFavoriteUseCaseInjector).
 */
public final class ComicFavoritePresenterFactory implements TypedProvider<ComicFavoritePresenter> {
    public final Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider;
    public final Provider<DislikeNewsUseCase> editUseCaseProvider;
    public final Provider<ComicFavoriteViewModel> updateUseCaseProvider;
    public final Provider<ObservableUseCase4> actionUseCaseProvider;

    public ComicFavoritePresenterFactory(Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider,
            Provider<DislikeNewsUseCase> editUseCaseProvider, Provider<ComicFavoriteViewModel> updateUseCaseProvider,
            Provider<ObservableUseCase4> actionUseCaseProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.editUseCaseProvider = editUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.actionUseCaseProvider = actionUseCaseProvider;
    }

    public static ComicFavoritePresenterFactory create(Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider,
            Provider<DislikeNewsUseCase> editUseCaseProvider, Provider<ComicFavoriteViewModel> updateUseCaseProvider,
            Provider<ObservableUseCase4> actionUseCaseProvider) {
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
