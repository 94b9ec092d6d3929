/*
 * Static helper that writes a ComicFavoritePresenter straight into the adapter's presenter field;
 * it needs no injector instance and does no null check.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;

public final class ComicFavoritePresenterInjector implements MembersInjector2<ComicFavoriteAdapter> {

    public static void injectPresenter(ComicFavoriteAdapter instance, ComicFavoritePresenter presenter) {
        instance.presenter = presenter;
    }
}
