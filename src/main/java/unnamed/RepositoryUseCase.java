/*
 * Use case whose observable writes one reading-history entry to the comic history source, emitting
 * no value.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class RepositoryUseCase extends LifecycleUseCase<ReadingHistoryEntry, Void> {
    public ComicReadingHistorySource repository;

    public RepositoryUseCase(ComicReadingHistorySource repository, Scheduler uiScheduler, Scheduler workerScheduler) {
        super(uiScheduler, workerScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Void> buildUserCaseObservable(ReadingHistoryEntry param) {
        // The Void type means subscribers only learn of completion or error.
        return repository.updateReadingHistory(param);
    }
}
