/*
 * Static members injector that assigns a presenter, a refresh list view and an adapter directly to
 * XimaCategoryListFragment fields, one method per field. The fields must be visible from this
 * package, because no setters are involved.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;

public final class XimaCategoryListFragment_MembersInjector implements MembersInjector2<XimaCategoryListFragment> {
  /**
   * Plain field assignments: a null argument is stored as it is, and calling a method again
   * replaces the earlier value.
   */
  public static void injectListPresenter(XimaCategoryListFragment fragment, XimaCategoryListPresenter presenter) {
    fragment.presenter = presenter;
  }

  public static void injectRefreshListView(XimaCategoryListFragment fragment,
      XimaCategoryListRefreshListView refreshListView) {
    fragment.refreshListView = refreshListView;
  }

  public static void injectAdapter(XimaCategoryListFragment fragment, XimaCategoryListAdapter adapter) {
    fragment.adapter = adapter;
  }
}
