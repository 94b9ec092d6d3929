/*
 * A paged use case for comic chapters, producing SimpleItem pages on the given schedulers, with a
 * ComicChapterRemovalUpdater transformer registered at construction.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Scheduler;

public class ComicChapterPresenter4 extends PagedUseCase<ComicChapter, SimpleItem, ComicChapterPager> {
    public ComicChapterPresenter4(ComicChapterPresenter2 interactor, Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(interactor, subscribeScheduler, observerScheduler);
        addTransformer(new ComicChapterRemovalUpdater());
    }
}
