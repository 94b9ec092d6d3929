package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;

/**
 * Sets the comic favorites page's presenter, list view and adapter (ComicFavoriteComponent).
 */
public final class ComicFavoriteFragmentInjector {

    public static void injectPresenter(ComicFavoriteFragment instance, ComicFavoritePresenter presenter) {
        instance.favoritePresenter = presenter;
    }

    public static void injectRefreshListView(ComicFavoriteFragment instance, ComicFavoriteRefreshListView refreshListView) {
        instance.refreshListView = refreshListView;
    }

    public static void injectAdapter(ComicFavoriteFragment instance, ComicFavoriteAdapter adapter) {
        instance.adapter = adapter;
    }
}
