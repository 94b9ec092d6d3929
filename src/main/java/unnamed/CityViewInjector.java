/*
 * Static helpers assign a presenter, controller or refresh view into a CityFragment's fields, one
 * field per method.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

public final class CityViewInjector implements MembersInjector2<CityFragment> {

    /**
     * Assigns without checks, so a null argument clears the field. Each call overwrites only its
     * own field.
     */
    public static void injectPresenter(CityFragment fragment, CityPresenter cityPresenter) {
        fragment.presenter = cityPresenter;
    }

    public static void injectController(CityFragment fragment, CityController controller) {
        fragment.controller = controller;
    }

    public static void injectRefreshView(CityFragment fragment, CityRefreshView cityRefreshView) {
        fragment.refreshView = cityRefreshView;
    }
}
