package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshListView;

/**
 * Static setters for ComicClassifyPage fields. Each value is assigned as given, with no checks.
 */
public final class ComicClassifyInjector implements MembersInjector2<ComicClassifyPage> {

    public static void injectPresenter(ComicClassifyPage uiObject, ComicClassifyPresenter presenter) {
        uiObject.presenter = presenter;
    }

    public static void injectListView(ComicClassifyPage uiObject, ComicClassifyRefreshListView listView) {
        uiObject.listView = listView;
    }

    public static void injectAdapter(ComicClassifyPage uiObject, ComicClassifyAdapter adapter) {
        uiObject.adapter = adapter;
    }
}
