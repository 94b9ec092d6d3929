/*
 * Static setters that assign a presenter, a list host and a list view onto fields of a
 * TestAdListFragment; they keep no state, so call order is up to the caller.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;

public final class AdListPresenterInjector implements MembersInjector2<TestAdListFragment> {

  public static void setPresenter(TestAdListFragment fragment, TestAdListPresenter presenter) {
    fragment.presenter = presenter;
  }

  public static void setHolder(TestAdListFragment fragment, ListViewHost listViewHost) {
    fragment.refreshList = listViewHost;
  }

  public static void setController(TestAdListFragment fragment, NewsListView newsListView) {
    fragment.refreshAdapter = newsListView;
  }
}
