package unnamed;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshPresenter;

/**
 * Every get() builds a new presenter from the provider's current value; nothing is cached here.
 */
public final class VerticalNavigationRefreshPresenterFactory implements tt6<VerticalNavigationRefreshPresenter> {
  public final nv6<FullContentNaviPresenter> presenterProvider;

  public VerticalNavigationRefreshPresenterFactory(nv6<FullContentNaviPresenter> presenterProvider) {
    
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VerticalNavigationRefreshPresenter get() {
    return newPresenter(presenterProvider);
  }

  public static VerticalNavigationRefreshPresenterFactory create(nv6<FullContentNaviPresenter> presenterProvider) {
    return new VerticalNavigationRefreshPresenterFactory(presenterProvider);
  }

  public static VerticalNavigationRefreshPresenter newPresenter(nv6<FullContentNaviPresenter> presenterProvider) {
    // presenterProvider.get() runs once for each presenter created.
    return new VerticalNavigationRefreshPresenter(presenterProvider.get());
  }
}
