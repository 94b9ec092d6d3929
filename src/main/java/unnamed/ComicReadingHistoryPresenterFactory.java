/*
 * Dependency-injection factory that builds a ComicReadingHistoryRefreshPresenter from a
 * reading-history loader and a history presenter, each taken from its own Provider. Instances come
 * from create() or the constructor. get() and the static newPresenter share one construction path.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;
import javax.inject.Provider;

public final class ComicReadingHistoryPresenterFactory
    implements TypedProvider<ComicReadingHistoryRefreshPresenter> {
  public final Provider<ComicReadingHistoryLoader> loaderProvider;
  public final Provider<ComicHistoryPresenter> presenterProvider;

  public ComicReadingHistoryPresenterFactory(Provider<ComicReadingHistoryLoader> loaderProvider, Provider<ComicHistoryPresenter> presenterProvider) {
    this.loaderProvider = loaderProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ComicReadingHistoryRefreshPresenter get() {
    // Each call pulls from both providers again, so whether the presenter gets shared or new
    // collaborators depends on how those providers are scoped.
    return newPresenter(loaderProvider, presenterProvider);
  }

  public static ComicReadingHistoryPresenterFactory create(Provider<ComicReadingHistoryLoader> loaderProvider, Provider<ComicHistoryPresenter> presenterProvider) {
    return new ComicReadingHistoryPresenterFactory(loaderProvider, presenterProvider);
  }

  /**
   * The loader's get() runs before the presenter's, matching the order of the constructor
   * arguments.
   */
  public static ComicReadingHistoryRefreshPresenter newPresenter(Provider<ComicReadingHistoryLoader> loaderProvider, Provider<ComicHistoryPresenter> presenterProvider) {
    return new ComicReadingHistoryRefreshPresenter(loaderProvider.get(), presenterProvider.get());
  }
}
