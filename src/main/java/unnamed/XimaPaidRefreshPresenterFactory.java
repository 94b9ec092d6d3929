package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds a new XimaPaidRefreshPresenter on every get. It takes the XiMaPaidListPresenter from the
 * injected provider at that moment.
 */
public final class XimaPaidRefreshPresenterFactory implements TypedProvider<XimaPaidRefreshPresenter> {
  public final Provider<XiMaPaidListPresenter> presenterProvider;

  public XimaPaidRefreshPresenterFactory(Provider<XiMaPaidListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public XimaPaidRefreshPresenter get() {
    return provideInstance(presenterProvider);
  }

  public static XimaPaidRefreshPresenterFactory create(Provider<XiMaPaidListPresenter> presenterProvider) {
    return new XimaPaidRefreshPresenterFactory(presenterProvider);
  }

  public static XimaPaidRefreshPresenter provideInstance(Provider<XiMaPaidListPresenter> presenterProvider) {
    return new XimaPaidRefreshPresenter(presenterProvider.get());
  }
}
