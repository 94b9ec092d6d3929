/*
 * Assigns the given chapter presenter directly to a catalog presenter's chapterReader field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;

public final class ComicCatalogPresenterInjector {
  public static void injectView(ComicCatalogPresenter instance, ComicChapterPresenter view) {
    instance.chapterReader = view;
  }
}
