/*
 * Static setters that place a comic reading-history page's refresh view, presenters and adapter
 * onto a ResultPayload. Nothing is created here; each method only assigns what it is given.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;

public final class ComicReadingHistoryInjector implements MembersInjector2<ResultPayload> {
  public static void injectRefreshView(ResultPayload col,
                                       ComicReadingHistoryRefreshView refreshView) {
    col.refreshView = refreshView;
  }

  public static void injectPagePresenter(ResultPayload col,
                                         ComicReadingHistoryPagePresenter pagePresenter) {
    col.pagePresenter = pagePresenter;
  }

  public static void injectPresenter(ResultPayload col, ComicReadingHistoryRefreshPresenter presenter) {
    col.presenter = presenter;
  }

  /** The adapter goes to the page's list view, which the page reads it back from. */
  public static void injectAdapter(ResultPayload col, ComicReadingHistoryAdapter adapter) {
    // Reads refreshView from the payload, so injectRefreshView must run first or this throws a
    // NullPointerException.
    col.refreshView.setRefreshAdapter(adapter);
  }
}
