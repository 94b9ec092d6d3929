package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;

/**
 * Builds a new XimaPaidRefreshPresenter on every get. It takes the XiMaPaidListPresenter from the
 * injected provider at that moment.
 */
public final class XimaPaidRefreshPresenterFactory implements TypedProvider<XimaPaidRefreshPresenter> {
  public final nv6<XiMaPaidListPresenter> presenterProvider;

  public XimaPaidRefreshPresenterFactory(nv6<XiMaPaidListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public XimaPaidRefreshPresenter get() {
    return provideInstance(presenterProvider);
  }

  public static XimaPaidRefreshPresenterFactory create(nv6<XiMaPaidListPresenter> presenterProvider) {
    return new XimaPaidRefreshPresenterFactory(presenterProvider);
  }

  public static XimaPaidRefreshPresenter provideInstance(nv6<XiMaPaidListPresenter> presenterProvider) {
    return new XimaPaidRefreshPresenter(presenterProvider.get());
  }
}
