/*
 * Dependency-injection factory for ComicCatalogRefreshPresenter: it keeps providers for a chapter
 * transformer and two chapter presenter types and, on every get, builds a new presenter from fresh
 * values of all three.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter;
import javax.inject.Provider;

public final class ComicCatalogRefreshPresenterFactory implements TypedProvider<ComicCatalogRefreshPresenter> {
  public final Provider<ComicChapterTransformer> dataProvider;

  public final Provider<ComicChapterPresenter4> repositoryProvider;

  public final Provider<ComicChapterPresenter3> catalogProvider;

  public ComicCatalogRefreshPresenterFactory(
      Provider<ComicChapterTransformer> dataProvider,
      Provider<ComicChapterPresenter4> repositoryProvider,
      Provider<ComicChapterPresenter3> catalogProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.catalogProvider = catalogProvider;
  }

  @Override
  public ComicCatalogRefreshPresenter get() {
    // get and newInstance share one construction path, so both create a separate presenter each
    // time.
    return newInstance(dataProvider, repositoryProvider, catalogProvider);
  }

  public static ComicCatalogRefreshPresenterFactory create(
      Provider<ComicChapterTransformer> dataProvider,
      Provider<ComicChapterPresenter4> repositoryProvider,
      Provider<ComicChapterPresenter3> catalogProvider) {
    // create only wraps the providers; no provider is called until get.
    return new ComicCatalogRefreshPresenterFactory(dataProvider, repositoryProvider, catalogProvider);
  }

  public static ComicCatalogRefreshPresenter newInstance(
      Provider<ComicChapterTransformer> dataProvider,
      Provider<ComicChapterPresenter4> repositoryProvider,
      Provider<ComicChapterPresenter3> catalogProvider) {
    // Values are pulled in field order, data, repository, catalog, matching the presenter's
    // constructor; each provider is queried once per presenter.
    return new ComicCatalogRefreshPresenter(dataProvider.get(), repositoryProvider.get(), catalogProvider.get());
  }
}
