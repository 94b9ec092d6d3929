package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the city list's CityController: built on the activity, the presenter is
 * injected after construction (CityPresenterInjector), as CityRefreshViewFactory does for its view.
 */
public final class CityControllerFactory implements TypedProvider<CityController> {
  public final Provider<AppCompatActivity> activityProvider;
  public final Provider<CityPresenter> presenterProvider;

  public CityControllerFactory(Provider<AppCompatActivity> activityProvider, Provider<CityPresenter> presenterProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
  }

  public static CityControllerFactory create(Provider<AppCompatActivity> activityProvider, Provider<CityPresenter> presenterProvider) {
    return new CityControllerFactory(activityProvider, presenterProvider);
  }

  @Override
  public CityController get() {
    CityController controller = new CityController(activityProvider.get());
    CityPresenterInjector.injectPresenter(controller, presenterProvider.get());
    return controller;
  }
}
