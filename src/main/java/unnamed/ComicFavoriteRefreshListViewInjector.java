package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;

/**
 * Gives the comic favorites list view its adapter (ComicFavoriteRefreshListViewFactory).
 */
public final class ComicFavoriteRefreshListViewInjector {

    public static void injectAdapter(ComicFavoriteRefreshListView instance, ComicFavoriteAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
