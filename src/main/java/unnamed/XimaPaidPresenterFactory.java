/*
 * Provider of XimaPaidPresenter. Each get() takes a XimaPaidRefreshPresenter from the javax.inject
 * provider and wraps it in a new XimaPaidPresenter, so separate calls yield separate presenters.
 * The static create and provideInstance let callers build the factory, or a presenter, without
 * going through get.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;
import javax.inject.Provider;

public final class XimaPaidPresenterFactory implements TypedProvider<XimaPaidPresenter> {
  public final Provider<XimaPaidRefreshPresenter> presenterProvider;

  public XimaPaidPresenterFactory(Provider<XimaPaidRefreshPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public XimaPaidPresenter get() {
    return provideInstance(presenterProvider);
  }

  public static XimaPaidPresenterFactory create(Provider<XimaPaidRefreshPresenter> presenterProvider) {
    return new XimaPaidPresenterFactory(presenterProvider);
  }

  public static XimaPaidPresenter provideInstance(Provider<XimaPaidRefreshPresenter> presenterProvider) {
    return new XimaPaidPresenter(presenterProvider.get());
  }
}
