/*
 * Holds refresh data and a context, and builds use cases that each take a data source plus an IO
 * scheduler for work and the Android main-thread scheduler for results. The factory methods do not
 * read the stored fields; callers pass in the schedulers.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RefreshModule {
    public RefreshData refreshData;
    public Context context;

    public RefreshModule(RefreshData refreshData,Context context) {
        this.refreshData = refreshData;
        this.context = context;
    }

    public RefreshData getRefreshData() {
        return refreshData;
    }

    public Context getContext() {
        return context;
    }

    public Scheduler getIoScheduler(){
        // RxJava's shared IO pool, meant for blocking work.
        return Schedulers.io();
    }

    public Scheduler getMainScheduler(){
        // Results are delivered on the Android main thread, where views can be updated.
        return AndroidSchedulers.mainThread();
    }

    /**
     * Each factory method returns a new instance on every call.
     */
    public ComicChapterUseCase createFeedInteractor(
            ComicReadingHistoryRepository source,
            Scheduler ioScheduler, Scheduler mainScheduler){
        return new ComicChapterUseCase(source, ioScheduler, mainScheduler);
    }

    public RepositoryUseCase createCommentInteractor(
            ComicReadingHistoryRepository repository,
            Scheduler ioScheduler, Scheduler mainScheduler){
        return new RepositoryUseCase(repository, ioScheduler, mainScheduler);
    }

    /**
     * Wraps a presenter rather than a repository, with the same two schedulers.
     */
    public ComicAlbumUseCase createChapterPresenter(
            ComicChapterPresenter2 presenter,
            Scheduler ioScheduler, Scheduler mainScheduler){
        return new ComicAlbumUseCase(presenter, ioScheduler, mainScheduler);
    }

    public LikeDocUseCase createRelatedLoader(
            ComicFavoriteRepository source,
            Scheduler ioScheduler, Scheduler mainScheduler) {
        return new LikeDocUseCase(source, ioScheduler, mainScheduler);
    }

    public SearchPresenter createRecommendLoader(
            ComicFavoriteRepository source,
            Scheduler ioScheduler, Scheduler mainScheduler) {
        return new SearchPresenter(source, ioScheduler, mainScheduler);
    }
}
