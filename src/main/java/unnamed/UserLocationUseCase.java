/*
 * Use case that emits the measured label from AbstractMeasuredItem, wrapped in a LabelHolder2. The
 * input holder is ignored. With no current context, it emits an empty label right away instead.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

public class UserLocationUseCase extends UseCase<SingletonHolder, LabelHolder2> {

    public UserLocationUseCase(Scheduler bindScheduler,
                               Scheduler unbindScheduler) {
        super(bindScheduler, unbindScheduler);
    }

    @Override
    public Observable<LabelHolder2> buildUserCaseObservable(SingletonHolder singletonHolder) {
        LogUtils3.verbose("NewUserLOg", "getLocation=");
        return getLocationObservable();
    }

    public static Observable<LabelHolder2> getLocationObservable() {
        // Checked once when the observable is built, not when it is subscribed.
        if (ContextHolder4.getCurrentContext() == null)
            return Observable.just(new LabelHolder2(""));
        return Observable.create(new ObservableOnSubscribe<LabelHolder2>() {
            @Override
            public void subscribe(ObservableEmitter<LabelHolder2> emitter) throws Exception {
                // The label is read on whatever thread subscribes. The disposal check follows, so
                // a disposed subscriber receives nothing.
                String label = ModuleRegistry2.get(AbstractMeasuredItem.class).getMeasuredLabel();
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(new LabelHolder2(label));
                emitter.onComplete();
            }
        });
    }
}
