/*
 * Use case that runs a ComicChapterPresenter2 source on the given schedulers and passes its output
 * through a chapter-removal transformer.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Scheduler;

public class ComicChapterPresenter3 extends TransformingUseCase<ComicChapter, SimpleItem, ComicChapterPager> {

    /**
     * Construct presenter
     *
     * @param threadExecutor     thread executor.
     * @param postExecutionScheduler post executor.
     */
    public ComicChapterPresenter3(ComicChapterPresenter2 presenter,
                                  Scheduler threadExecutor,
                                  Scheduler postExecutionScheduler) {
        super(presenter, threadExecutor, postExecutionScheduler);
        // Registered in the constructor, so it is in place before the use case can run.
        addTransformer(new ComicChapterRemovalUpdater());
    }
}
