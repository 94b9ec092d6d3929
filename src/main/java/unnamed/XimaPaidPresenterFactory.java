package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;

/**
 * Provider that wraps the refresh presenter in a XimaPaidPresenter.
 */
public final class XimaPaidPresenterFactory implements TypedProvider<XimaPaidPresenter> {
  public final nv6<XimaPaidRefreshPresenter> presenterProvider;

  public XimaPaidPresenterFactory(nv6<XimaPaidRefreshPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public XimaPaidPresenter get() {
    return provideInstance(presenterProvider);
  }

  public static XimaPaidPresenterFactory create(nv6<XimaPaidRefreshPresenter> presenterProvider) {
    return new XimaPaidPresenterFactory(presenterProvider);
  }

  /**
   * A new presenter is built on every call, from whatever the provider returns at that moment.
   */
  public static XimaPaidPresenter provideInstance(nv6<XimaPaidRefreshPresenter> presenterProvider) {
    return new XimaPaidPresenter(presenterProvider.get());
  }
}
