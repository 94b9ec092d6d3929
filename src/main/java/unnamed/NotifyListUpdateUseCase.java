/*
 * Tells a CardListManager that its list has updated, wrapped as a UseCase that yields a single
 * UseCaseResult. run builds the use case on the current ListenerStack entry, with both schedulers
 * on the Android main thread, and executes it with the SingletonHolder request and a new
 * ResultObserver.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NotifyListUpdateUseCase extends UseCase<SingletonHolder, UseCaseResult> {

    public final CardListManager listUpdater;

    public NotifyListUpdateUseCase(CardListManager repository, Scheduler workerScheduler, Scheduler subscribeScheduler) {
        super(workerScheduler, subscribeScheduler);
        listUpdater = repository;
    }

    @Override
    public Observable<UseCaseResult> buildUserCaseObservable(SingletonHolder requestValues) {
        // The notification fires while this method builds the Observable, not when it is
        // subscribed, because Observable.just takes an already-created value.
        listUpdater.notifyListHasUpdate();
        return Observable.just(UseCaseResult.create());
    }

    public static void run() {
        NotifyListUpdateUseCase notifyListUpdateUseCase = new NotifyListUpdateUseCase(
                ListenerStack.getInstance().current(),
                AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread()
        );

        notifyListUpdateUseCase.execute(SingletonHolder.getInstance(),new ResultObserver());
    }
}
