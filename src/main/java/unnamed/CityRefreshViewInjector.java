package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

/**
 * Member injector for CityRefreshView that hands a CityController to the view through
 * setRefreshAdapter.
 */
public final class CityRefreshViewInjector implements MembersInjector2<CityRefreshView> {
  /**
   * Injects the refresh adapter into the view.
   */
  public static void injectRefreshAdapter(CityRefreshView instance, CityController refreshAdapter) {
    instance.setRefreshAdapter(refreshAdapter);
  }
}
