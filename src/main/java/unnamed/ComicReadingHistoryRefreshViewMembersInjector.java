/*
 * Injects a ComicReadingHistoryAdapter into an already constructed ComicReadingHistoryRefreshView
 * by passing it to setRefreshAdapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;

public final class ComicReadingHistoryRefreshViewMembersInjector {
  public static void injectRefreshAdapter(ComicReadingHistoryRefreshView instance, ComicReadingHistoryAdapter loadmoreFooter) {
    instance.setRefreshAdapter(loadmoreFooter);
  }
}
