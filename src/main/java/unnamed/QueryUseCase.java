/*
 * Use case whose observable fetches a page of items from the data source for the given fetch
 * parameters.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class QueryUseCase extends LifecycleUseCase<FetchParams, ItemPage> {
    public final DataSource2 repository;

    public QueryUseCase(DataSource2 repository, Scheduler uiScheduler, Scheduler workerScheduler) {
        super(uiScheduler, workerScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<ItemPage> buildUserCaseObservable(FetchParams params) {
        // The source alone builds the observable; threading is left to the base class.
        return this.repository.fetch(params);
    }
}
