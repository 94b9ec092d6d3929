/*
 * Supplies RxJava's io scheduler and the Android main-thread scheduler, and builds the two comic
 * reading-history use cases from a repository plus an io scheduler and a main-thread scheduler,
 * passing all three straight to each constructor.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

    public Scheduler getIoScheduler(){
        return Schedulers.io();
    }

    public Scheduler getMainScheduler(){
        return AndroidSchedulers.mainThread();
    }

    public ComicChapterUseCase createTask(ComicReadingHistoryRepository repository,
                                          Scheduler ioScheduler, Scheduler mainThreadScheduler) {
        return new ComicChapterUseCase(repository, ioScheduler, mainThreadScheduler);
    }

    public RepositoryUseCase createRetryTask(ComicReadingHistoryRepository repository,
                                  Scheduler ioScheduler, Scheduler mainThreadScheduler) {
        return new RepositoryUseCase(repository, ioScheduler, mainThreadScheduler);
    }
}
