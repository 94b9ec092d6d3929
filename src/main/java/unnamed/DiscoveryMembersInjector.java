/*
 * Static setters that fill a discovery fragment's presenter, refreshList and adapter fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;

public final class DiscoveryMembersInjector implements MembersInjector2<DiscoveryFragment> {
  public static void injectPresenter(DiscoveryFragment instance, DiscoveryPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The tracker argument is stored in refreshList.
   */
  public static void injectTracker(DiscoveryFragment instance, ListViewHost tracker) {
    instance.refreshList = tracker;
  }

  /**
   * The router argument is stored in adapter.
   */
  public static void injectRouter(DiscoveryFragment instance, NewsListView router) {
    instance.adapter = router;
  }
}
