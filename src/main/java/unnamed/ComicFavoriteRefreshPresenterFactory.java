package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds the comic favorites refresh presenter from its fetch, load-more and update use cases.
 */
public final class ComicFavoriteRefreshPresenterFactory implements TypedProvider<ComicFavoriteRefreshPresenter> {
    public final Provider<Service2> fetchUseCaseProvider;
    public final Provider<ComicFavoriteListController> loadMoreUseCaseProvider;
    public final Provider<ComicFavoriteViewModel> updateUseCaseProvider;

    public ComicFavoriteRefreshPresenterFactory(Provider<Service2> fetchUseCaseProvider,
            Provider<ComicFavoriteListController> loadMoreUseCaseProvider, Provider<ComicFavoriteViewModel> updateUseCaseProvider) {
        this.fetchUseCaseProvider = fetchUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    public static ComicFavoriteRefreshPresenterFactory create(Provider<Service2> fetchUseCaseProvider,
            Provider<ComicFavoriteListController> loadMoreUseCaseProvider, Provider<ComicFavoriteViewModel> updateUseCaseProvider) {
        return new ComicFavoriteRefreshPresenterFactory(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    @Override
    public ComicFavoriteRefreshPresenter get() {
        return new ComicFavoriteRefreshPresenter(fetchUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
    }
}
