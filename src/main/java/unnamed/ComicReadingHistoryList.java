/*
 * Paged list of comic reading history entries that passes the items and the has-more flag straight
 * to PagedItemList.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import java.util.List;

public class ComicReadingHistoryList extends PagedItemList<ComicReadingHistory> {
  public ComicReadingHistoryList(List<ComicReadingHistory> data, boolean hasMore) {
    super(data, hasMore);
  }
}
