/*
 * Static setters that write the presenter, the refresh list view and the adapter straight into
 * fields of an XimaDetailShowsFragment. They make no null checks, and they need those fields to be
 * reachable from this package.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView;

public final class ShowsMembersInjector implements MembersInjector2<XimaDetailShowsFragment> {
  public static void injectPresenter(XimaDetailShowsFragment instance,
      XimaDetailShowsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRefreshListView(XimaDetailShowsFragment instance,
      XimaDetailShowsRefreshListView refreshListView) {
    instance.listView = refreshListView;
  }

  public static void injectHelper(XimaDetailShowsFragment instance,
      XimaDetailShowsAdapter adapter) {
    instance.adapter = adapter;
  }
}
