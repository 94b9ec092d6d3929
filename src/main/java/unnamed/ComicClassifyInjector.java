/*
 * Fills the presenter, list view and adapter fields of a ComicClassifyFragment through three
 * static setters. The setters share no state, so they can run in any order and need no injector
 * instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshListView;

/**
 * Static setters for ComicClassifyFragment fields. Each value is assigned as given, with no checks.
 */
public final class ComicClassifyInjector implements MembersInjector2<ComicClassifyFragment> {

    /**
     * The field is written directly, so a later call replaces any earlier value.
     */
    public static void injectPresenter(ComicClassifyFragment uiObject, ComicClassifyPresenter presenter) {
        uiObject.presenter = presenter;
    }

    public static void injectListView(ComicClassifyFragment uiObject, ComicClassifyRefreshListView listView) {
        uiObject.listView = listView;
    }

    public static void injectAdapter(ComicClassifyFragment uiObject, ComicClassifyAdapter adapter) {
        uiObject.adapter = adapter;
    }
}
