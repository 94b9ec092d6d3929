package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;

/**
 * Members injector of the comic album detail page: sets the page presenter that the activity
 * binds once injected.
 */
public final class ComicAlbumDetailActivityInjector {
    private ComicAlbumDetailActivityInjector() {
    }

    public static void injectPresenter(ComicAlbumDetailActivity instance, ComicDetailPagePresenter presenter) {
        instance.presenter = presenter;
    }
}
