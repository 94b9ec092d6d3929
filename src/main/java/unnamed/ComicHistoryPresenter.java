/*
 * Binds a comic reading history repository to a worker scheduler and a view-thread scheduler by
 * handing all three to the TransformingUseCase base.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import io.reactivex.Scheduler;

public class ComicHistoryPresenter extends TransformingUseCase<ComicReadingHistory, BaseCardData, ComicReadingHistoryList> {
    public ComicHistoryPresenter(ComicReadingHistoryRepository repository,
                                 Scheduler workerScheduler,
                                 Scheduler viewThread) {
        super(repository, workerScheduler, viewThread);
    }
}
