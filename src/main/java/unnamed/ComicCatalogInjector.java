/*
 * Static setters that put a catalog presenter, a refresh list view and a chapter adapter into a
 * ComicCatalogFragment by direct field assignment. Each setter writes only its own field, so they
 * do not depend on one another's order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;

public final class ComicCatalogInjector implements MembersInjector2<ComicCatalogFragment> {
    public static void injectCatalogPresenter(ComicCatalogFragment instance,
                                              ComicCatalogPresenter catalogPresenter) {
        instance.refreshPagePresenter = catalogPresenter;
    }

    public static void injectRefreshListView(ComicCatalogFragment instance,
                                             ComicCatalogRefreshListView refreshListView) {
        instance.refreshListView = refreshListView;
    }

    public static void injectExtraPresenter(ComicCatalogFragment instance,
                                             ComicChapterAdapter adapter) {
        // Stores the chapter adapter in refreshAdapter; no presenter is involved.
        instance.refreshAdapter = adapter;
    }
}
