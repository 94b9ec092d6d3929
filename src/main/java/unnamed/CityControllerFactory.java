package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

/**
 * Dagger factory of the city list's CityController: built on the activity, the presenter is
 * injected after construction (CityPresenterInjector), as CityRefreshViewFactory does for its view.
 */
public final class CityControllerFactory implements TypedProvider<CityController> {
  public final nv6<AppCompatActivity> activityProvider;
  public final nv6<CityPresenter> presenterProvider;

  public CityControllerFactory(nv6<AppCompatActivity> activityProvider, nv6<CityPresenter> presenterProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
  }

  public static CityControllerFactory create(nv6<AppCompatActivity> activityProvider, nv6<CityPresenter> presenterProvider) {
    return new CityControllerFactory(activityProvider, presenterProvider);
  }

  @Override
  public CityController get() {
    CityController controller = new CityController(activityProvider.get());
    CityPresenterInjector.injectPresenter(controller, presenterProvider.get());
    return controller;
  }
}
