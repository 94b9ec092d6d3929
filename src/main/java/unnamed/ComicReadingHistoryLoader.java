/*
 * Ties the comic reading history repository and the io and main schedulers to BaseListPresenter,
 * which does all the loading; nothing is added here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import io.reactivex.Scheduler;

public class ComicReadingHistoryLoader extends BaseListPresenter<ComicReadingHistory, BaseCardData, ComicReadingHistoryList> {
    public ComicReadingHistoryLoader(ComicReadingHistoryRepository comicReadingHistoryRepository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(comicReadingHistoryRepository, ioScheduler, mainScheduler);
    }
}
