/*
 * Use case that removes comic reading histories by returning the repository's removeHistories
 * observable unchanged; the two schedulers go to the LifecycleUseCase base.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ObservableUseCase3 extends LifecycleUseCase<RemoveHistoriesRequest, Void> {
    public ComicReadingHistorySource repository;

    public ObservableUseCase3(ComicReadingHistorySource repository,
                              Scheduler subscriberScheduler, Scheduler observerScheduler) {
        super(subscriberScheduler, observerScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Void> buildUserCaseObservable(RemoveHistoriesRequest params) {
        return repository.removeHistories(params);
    }
}
