package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshListView;

/**
 * Members injector of the comic classify list view (ComicClassifyRefreshListViewFactory): hands
 * the classify adapter to the view.
 */
public final class ComicClassifyRefreshListViewInjector implements MembersInjector2<ComicClassifyRefreshListView> {

  /**
   * The adapter goes to the view through setRefreshAdapter, not through a field.
   */
  public static void injectAdapter(ComicClassifyRefreshListView instance, ComicClassifyAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
