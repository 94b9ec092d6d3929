/*
 * Builds ComicClassifyPresenter instances from a provider of refresh presenters. create wraps the
 * provider in a new factory, and get delegates to newInstance. newInstance asks the provider for a
 * refresh presenter on every call, so each presenter receives whatever that provider returns at
 * build time, whether shared or new.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshPresenter;

public final class ComicClassifyPresenter_Factory implements TypedProvider<ComicClassifyPresenter> {
  public final Provider<ComicClassifyRefreshPresenter> refreshPresenterProvider;

  public ComicClassifyPresenter_Factory(
      Provider<ComicClassifyRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public ComicClassifyPresenter get() {
    return newInstance(refreshPresenterProvider);
  }

  public static ComicClassifyPresenter_Factory create(
      Provider<ComicClassifyRefreshPresenter> refreshPresenterProvider) {
    return new ComicClassifyPresenter_Factory(refreshPresenterProvider);
  }

  public static ComicClassifyPresenter newInstance(
      Provider<ComicClassifyRefreshPresenter> refreshPresenterProvider) {
    return new ComicClassifyPresenter(refreshPresenterProvider.get());
  }
}
