/*
 * Loads one comic chapter by id as an Observable by delegating to the reading-history source. The
 * two schedulers go to the base class, which decides where the work runs and is observed.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ComicChapterUseCase extends LifecycleUseCase<String, ComicChapter> {
    public ComicReadingHistorySource repository;

    public ComicChapterUseCase(ComicReadingHistorySource repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<ComicChapter> buildUserCaseObservable(String chapterId) {
        return repository.getChapter(chapterId);
    }
}
