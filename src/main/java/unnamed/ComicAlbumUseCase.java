/*
 * Loads a comic album by id through the chapter presenter's loadAlbum stream. The subscribe and
 * observe schedulers are handed to LifecycleUseCase, which runs buildUserCaseObservable.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ComicAlbumUseCase extends LifecycleUseCase<String, ComicAlbum> {
    public ComicChapterPresenter2 repository;

    public ComicAlbumUseCase(ComicChapterPresenter2 chapterRepo, Scheduler subScheduler,
                             Scheduler postScheduler) {
        super(subScheduler, postScheduler);
        this.repository = chapterRepo;
    }

    @Override
    public Observable<ComicAlbum> buildUserCaseObservable(String id) {
        return repository.loadAlbum(id);
    }
}
