/*
 * Factory that builds a new XimaHistoryPresenter on every get(). Each time, it asks the stored
 * provider for a XimaHistoryRefreshPresenter and passes it to the presenter's constructor.
 * create() returns a new factory wrapping the given provider.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;
import javax.inject.Provider;

public final class XimaHistoryPresenterFactory implements TypedProvider<XimaHistoryPresenter> {
  public final Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider;

  public XimaHistoryPresenterFactory(
      Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public XimaHistoryPresenter get() {
    return provideInstance(refreshPresenterProvider);
  }

  public static XimaHistoryPresenterFactory create(
      Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider) {
    return new XimaHistoryPresenterFactory(refreshPresenterProvider);
  }

  public static XimaHistoryPresenter provideInstance(
      Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider) {
    // Whether presenters share one refresh presenter depends only on how the provider scopes its
    // instances.
    return new XimaHistoryPresenter(refreshPresenterProvider.get());
  }
}
