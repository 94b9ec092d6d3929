/*
 * Sets the presenter field of a CityController to the given CityPresenter, replacing any earlier
 * value.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

public final class CityPresenterInjector
{
    public static void injectPresenter(CityController cityController, CityPresenter presenter)
    {
        cityController.presenter = presenter;
    }

}
