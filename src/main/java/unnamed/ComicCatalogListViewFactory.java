/*
 * Dependency-injection factory for ComicCatalogRefreshListView. It holds providers for a Context
 * and a ComicChapterAdapter, and each get builds a new view from the context and then injects the
 * adapter into it. The static create and newInstance let callers do the same without holding a
 * factory.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;
import javax.inject.Provider;

public final class ComicCatalogListViewFactory implements TypedProvider<ComicCatalogRefreshListView> {
  public final Provider<Context> contextProvider;
  public final Provider<ComicChapterAdapter> presenterProvider;

  public ComicCatalogListViewFactory(Provider<Context> contextProvider,
      Provider<ComicChapterAdapter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ComicCatalogRefreshListView get() {
    return newInstance(contextProvider, presenterProvider);
  }

  public static ComicCatalogListViewFactory create(Provider<Context> contextProvider,
      Provider<ComicChapterAdapter> presenterProvider) {
    return new ComicCatalogListViewFactory(contextProvider, presenterProvider);
  }

  /**
   * The adapter is injected only after the constructor returns, so the view's constructor runs
   * without it; each provider is asked once per call.
   */
  public static ComicCatalogRefreshListView newInstance(Provider<Context> contextProvider,
      Provider<ComicChapterAdapter> presenterProvider) {
    ComicCatalogRefreshListView instance = new ComicCatalogRefreshListView(contextProvider.get());
    ComicCatalogRefreshListInjector.injectRefreshAdapter(instance, presenterProvider.get());
    return instance;
  }
}
