/*
 * Injects a ComicChapterAdapter into a ComicCatalogRefreshListView by calling the view's
 * setRefreshAdapter; the instance must not be null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;

public final class ComicCatalogRefreshListInjector implements MembersInjector2<ComicCatalogRefreshListView> {
  public static void injectRefreshAdapter(ComicCatalogRefreshListView instance,
      ComicChapterAdapter refreshAdapter) {
    instance.setRefreshAdapter(refreshAdapter);
  }
}
