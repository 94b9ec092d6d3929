/*
 * Builds a CityRefreshView from the current activity and a CityController, each taken from its
 * provider at the moment get() is called.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;
import javax.inject.Provider;

public final class CityRefreshViewFactory implements TypedProvider<CityRefreshView> {
  public final Provider<AppCompatActivity> activityProvider;
  public final Provider<CityController> modelProvider;

  public CityRefreshViewFactory(
      Provider<AppCompatActivity> activityProvider, Provider<CityController> modelProvider) {
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  public static CityRefreshViewFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<CityController> modelProvider) {
    return new CityRefreshViewFactory(activityProvider, modelProvider);
  }

  public static CityRefreshView provideCityRefreshView(
      Provider<AppCompatActivity> activityProvider, Provider<CityController> modelProvider) {
    CityRefreshView returnedView = new CityRefreshView(activityProvider.get());
      // The controller goes in through injectRefreshAdapter only after the constructor has run, so
      // the constructor sees the activity alone.
      CityRefreshViewInjector.injectRefreshAdapter(returnedView, modelProvider.get());
      return returnedView;
  }

  @Override
  public CityRefreshView get() {
    // Calls the static builder, so each get() returns a newly constructed view instead of a cached
    // one.
    return provideCityRefreshView(activityProvider, modelProvider);
  }
}
