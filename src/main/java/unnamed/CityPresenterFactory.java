/*
 * Provider that builds a new CityPresenter on every get() from four wrapped providers: refresh
 * presenter, activity, city and a refresh-enabled flag. The factory only holds the providers.
 * Their values are fetched when a presenter is built, not when the factory is created.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;
import javax.inject.Provider;

public final class CityPresenterFactory implements TypedProvider<CityPresenter> {
  public final Provider<CityRefreshPresenter> cityRefreshPresenterProvider;

  public final Provider<AppCompatActivity> activityProvider;

  public final Provider<City> cityProvider;

  public final Provider<Boolean> refreshEnabledProvider;

  public CityPresenterFactory(
      Provider<CityRefreshPresenter> cityRefreshPresenterProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<City> cityProvider,
      Provider<Boolean> refreshEnabledProvider
  ) {
    this.cityRefreshPresenterProvider = cityRefreshPresenterProvider;
    this.activityProvider = activityProvider;
    this.cityProvider = cityProvider;
    this.refreshEnabledProvider = refreshEnabledProvider;
  }

  /**
   * Calls no provider's get(), so providers whose values are not available yet can be passed in.
   */
  public static CityPresenterFactory newInstance(
      Provider<CityRefreshPresenter> cityRefreshPresenterProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<City> cityProvider,
      Provider<Boolean> refreshEnabledProvider
  ) {
    return new CityPresenterFactory(
        cityRefreshPresenterProvider, activityProvider, cityProvider, refreshEnabledProvider);
  }

  public static CityPresenter provideCityPresenter(
      Provider<CityRefreshPresenter> cityRefreshPresenterProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<City> cityProvider,
      Provider<Boolean> refreshEnabledProvider
  ) {
    // Each provider's get() is called once per presenter, in argument order. Whether two
    // presenters share an activity or city depends on what each provider returns.
    return new CityPresenter(
        cityRefreshPresenterProvider.get(),
        activityProvider.get(),
        cityProvider.get(),
        refreshEnabledProvider.get());
  }

  /**
   * Delegates to the static method so both paths build the presenter the same way.
   */
  @Override
  public CityPresenter get() {
    return provideCityPresenter(cityRefreshPresenterProvider, activityProvider, cityProvider, refreshEnabledProvider);
  }
}
