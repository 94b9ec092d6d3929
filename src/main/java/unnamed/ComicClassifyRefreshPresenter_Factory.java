/*
 * Dagger-style factory that builds a new ComicClassifyRefreshPresenter each time get() is called.
 * create() and the constructor only store the two providers. newInstance() reads one value from
 * each provider when it is called, so each presenter gets whatever the providers return at that
 * moment.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyRefreshPresenter_Factory implements Factory<ComicClassifyRefreshPresenter> {
  public final Provider<ComicInteractorSource> dataSourceProvider;

  public final Provider<UGCPresenterSource> interactorProvider;

  public ComicClassifyRefreshPresenter_Factory(
      Provider<ComicInteractorSource> dataSourceProvider,
      Provider<UGCPresenterSource> interactorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.interactorProvider = interactorProvider;
  }

  public static ComicClassifyRefreshPresenter_Factory create(
      Provider<ComicInteractorSource> dataSourceProvider,
      Provider<UGCPresenterSource> interactorProvider) {
    return new ComicClassifyRefreshPresenter_Factory(dataSourceProvider, interactorProvider);
  }

  public static ComicClassifyRefreshPresenter newInstance(
      Provider<ComicInteractorSource> dataSourceProvider,
      Provider<UGCPresenterSource> interactorProvider) {
    // The argument order is fixed: dataSourceProvider supplies the first constructor argument and
    // interactorProvider the second.
    return new ComicClassifyRefreshPresenter(
        dataSourceProvider.get(), interactorProvider.get());
  }

  @Override
  public ComicClassifyRefreshPresenter get() {
    // A new presenter is made on every call; none is kept here.
    return newInstance(dataSourceProvider, interactorProvider);
  }
}
