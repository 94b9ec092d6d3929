package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;

/**
 * Builds the comic favorites refresh presenter from its fetch, load-more and update use cases.
 */
public final class ComicFavoriteRefreshPresenterFactory implements TypedProvider<ComicFavoriteRefreshPresenter> {
    public final nv6<Service2> fetchUseCaseProvider;
    public final nv6<ComicFavoriteListController> loadMoreUseCaseProvider;
    public final nv6<ComicFavoriteViewModel> updateUseCaseProvider;

    public ComicFavoriteRefreshPresenterFactory(nv6<Service2> fetchUseCaseProvider,
            nv6<ComicFavoriteListController> loadMoreUseCaseProvider, nv6<ComicFavoriteViewModel> updateUseCaseProvider) {
        this.fetchUseCaseProvider = fetchUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    public static ComicFavoriteRefreshPresenterFactory create(nv6<Service2> fetchUseCaseProvider,
            nv6<ComicFavoriteListController> loadMoreUseCaseProvider, nv6<ComicFavoriteViewModel> updateUseCaseProvider) {
        return new ComicFavoriteRefreshPresenterFactory(fetchUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    @Override
    public ComicFavoriteRefreshPresenter get() {
        return new ComicFavoriteRefreshPresenter(fetchUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
    }
}
