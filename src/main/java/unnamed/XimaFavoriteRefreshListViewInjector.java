/*
 * Injection helper that sets the refresh adapter on an XimaFavoriteRefreshListView through its
 * setRefreshAdapter setter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;

public final class XimaFavoriteRefreshListViewInjector implements MembersInjector2<XimaFavoriteRefreshListView> {
  public static void injectRefreshAdapter(XimaFavoriteRefreshListView instance, XimaFavoriteAdapter refreshAdapter) {
    instance.setRefreshAdapter(refreshAdapter);
  }
}
