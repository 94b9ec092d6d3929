/*
 * Use case whose observable, when built, increments the DataSource3 reference count and then emits
 * one UseCaseResult.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class IncreaseRefCountUseCase extends UseCase<SingletonHolder, UseCaseResult> {
    public final DataSource3 refCountManager;

    public IncreaseRefCountUseCase(DataSource3 refCountManager,
                                   Scheduler subscribeScheduler,
                                   Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.refCountManager = refCountManager;
    }

    @Override
    public Observable<UseCaseResult> buildUserCaseObservable(SingletonHolder handler) {
        // The increment runs while the observable is being built, not on subscription, because
        // Observable.just only wraps an already created value.
        refCountManager.increaseRefCount();
        return Observable.just(UseCaseResult.create());
    }

}
