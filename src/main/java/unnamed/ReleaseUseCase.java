/*
 * Use case that decrements its data source's reference count while the observable is built, then
 * emits one empty result. Because Observable.just is eager, the decrement happens at build time,
 * not at subscription.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ReleaseUseCase extends UseCase<SingletonHolder, UseCaseResult> {

    public final DataSource3 refCounter;

    public ReleaseUseCase(DataSource3 refCounter, Scheduler threadExecutor,
                          Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.refCounter = refCounter;
    }

    @Override
    public Observable<UseCaseResult> buildUserCaseObservable(SingletonHolder request) {
        refCounter.decreaseRefCount();
        return Observable.just(UseCaseResult.create());
    }
}
