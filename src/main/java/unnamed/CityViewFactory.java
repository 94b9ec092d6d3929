/*
 * Creates a CityController from the activity provider, then hands it a presenter through
 * CityPresenterInjector before returning it. Each get call asks both providers again, so every
 * call yields a new controller along with whatever presenter the provider supplies.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

public final class CityViewFactory implements TypedProvider<CityController> {
  public final Provider<AppCompatActivity> activityProvider;
  public final Provider<CityPresenter> presenterProvider;

  public CityViewFactory(Provider<AppCompatActivity> activityProvider, Provider<CityPresenter> presenterProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
  }

  public static CityViewFactory create(Provider<AppCompatActivity> activityProvider, Provider<CityPresenter> presenterProvider) {
    return new CityViewFactory(activityProvider, presenterProvider);
  }

  public static CityController provide(Provider<AppCompatActivity> activityProvider, Provider<CityPresenter> presenterProvider) {
    CityController instance = new CityController(activityProvider.get());
    // Injection runs after construction, so the controller's constructor cannot rely on the
    // presenter being set.
    CityPresenterInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public CityController get() {
    return provide(activityProvider, presenterProvider);
  }
}
