/*
 * Dagger factory for VerticalNavigationRefreshPresenter. Both get() and the static newPresenter
 * pull a FullContentNaviPresenter from the provider and wrap it in a new presenter on every call.
 * Nothing is cached here, so any scoping comes from the provider passed to create.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalNavigationRefreshPresenterFactory implements Factory<VerticalNavigationRefreshPresenter> {
  public final Provider<FullContentNaviPresenter> presenterProvider;

  public VerticalNavigationRefreshPresenterFactory(Provider<FullContentNaviPresenter> presenterProvider) {
    
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VerticalNavigationRefreshPresenter get() {
    return newPresenter(presenterProvider);
  }

  public static VerticalNavigationRefreshPresenterFactory create(Provider<FullContentNaviPresenter> presenterProvider) {
    return new VerticalNavigationRefreshPresenterFactory(presenterProvider);
  }

  public static VerticalNavigationRefreshPresenter newPresenter(Provider<FullContentNaviPresenter> presenterProvider) {
    return new VerticalNavigationRefreshPresenter(presenterProvider.get());
  }
}
