package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import java.util.List;

/**
 * The reading history records that the user selected for removal (matched by album id).
 */
public class RemoveHistoriesRequest {
    public final List<ComicReadingHistory> histories;

    public RemoveHistoriesRequest(List<ComicReadingHistory> histories) {
        this.histories = histories;
    }
}
