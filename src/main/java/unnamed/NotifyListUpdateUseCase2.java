/*
 * Use case that tells the card list manager its list has changed and then emits a single empty
 * result.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class NotifyListUpdateUseCase2 extends UseCase<SingletonHolder, UseCaseResult> {
    public final CardListManager listUpdateNotifier;

    public NotifyListUpdateUseCase2(CardListManager cardListManager, Scheduler scheduler, Scheduler scheduler2) {
        super(scheduler, scheduler2);
        this.listUpdateNotifier = cardListManager;
    }

    @Override
    public Observable<UseCaseResult> buildUserCaseObservable(SingletonHolder singletonHolder) {
        // The notification runs when the observable is built, not on subscription. The argument is
        // ignored.
        this.listUpdateNotifier.notifyListHasUpdate();
        return Observable.just(UseCaseResult.create());
    }
}
