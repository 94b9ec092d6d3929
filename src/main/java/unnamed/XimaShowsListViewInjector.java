/*
 * Members injector whose static injectAdapter hands an XimaDetailShowsAdapter to the list view
 * through setRefreshAdapter. It keeps no state.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView;

public final class XimaShowsListViewInjector implements MembersInjector2<XimaDetailShowsRefreshListView> {

  public XimaShowsListViewInjector() {
  }

  public static void injectAdapter(XimaDetailShowsRefreshListView instance, XimaDetailShowsAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
