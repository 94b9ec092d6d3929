package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshPresenter;

/**
 * Every get() builds a new presenter. Both providers are resolved at call time, and nothing is
 * cached.
 */
public final class ComicClassifyRefreshPresenter_Factory implements tt6<ComicClassifyRefreshPresenter> {
  public final nv6<ComicInteractorSource> dataSourceProvider;

  public final nv6<UGCPresenterSource> interactorProvider;

  public ComicClassifyRefreshPresenter_Factory(
      nv6<ComicInteractorSource> dataSourceProvider,
      nv6<UGCPresenterSource> interactorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Only wraps the providers; nothing is resolved until get() or newInstance.
   */
  public static ComicClassifyRefreshPresenter_Factory create(
      nv6<ComicInteractorSource> dataSourceProvider,
      nv6<UGCPresenterSource> interactorProvider) {
    return new ComicClassifyRefreshPresenter_Factory(dataSourceProvider, interactorProvider);
  }

  /**
   * Calls get() on the data source provider first, then on the interactor provider, and passes the
   * results in that order.
   */
  public static ComicClassifyRefreshPresenter newInstance(
      nv6<ComicInteractorSource> dataSourceProvider,
      nv6<UGCPresenterSource> interactorProvider) {
    return new ComicClassifyRefreshPresenter(
        dataSourceProvider.get(), interactorProvider.get());
  }

  @Override
  public ComicClassifyRefreshPresenter get() {
    return newInstance(dataSourceProvider, interactorProvider);
  }
}
