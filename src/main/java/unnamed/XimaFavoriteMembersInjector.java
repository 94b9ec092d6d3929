/*
 * Dagger-style member injector that assigns a presenter, a refresh list view and an adapter to the
 * fields of a XimaFavoriteFragment. Each static method sets exactly one field, so callers invoke
 * each one separately.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;

public final class XimaFavoriteMembersInjector {
  public static void injectPresenter(XimaFavoriteFragment instance,
      XimaFavoritePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(XimaFavoriteFragment instance,
      XimaFavoriteRefreshListView listView) {
    instance.refreshListView = listView;
  }

  public static void injectHelper(XimaFavoriteFragment instance, XimaFavoriteAdapter helper) {
    instance.adapter = helper;
  }
}
