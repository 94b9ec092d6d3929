/*
 * List presenter for comic chapters that passes the lifecycle listener and both schedulers to its
 * base class, then registers three transformers in a fixed order.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Scheduler;

public class ComicChapterTransformer extends BaseListPresenter<ComicChapter, SimpleItem, ComicChapterPager> {

    public ComicChapterTransformer(ComicChapterPresenter2 lifecycleListener, Scheduler diffCalScheduler, Scheduler filterScheduler) {
        super(lifecycleListener, diffCalScheduler, filterScheduler);
        addTransformer(new ComicChapterRemovalUpdater());
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new AlbumPageTransformer<>());
    }
}
