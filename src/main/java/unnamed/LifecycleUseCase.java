package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.rxlifecycle.LifecycleAwareSubject;
import com.wellatro.rxlifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.observers.DisposableObserver;

/**
 * A UseCase whose subscriptions are ended by LifecycleTransformer when the given lifecycle event
 * arrives on lifecycleObservable.
 */
public abstract class LifecycleUseCase<Request, Response> extends UseCase<Request, Response> {
    /**
     * Subject representing the lifecycle.
     */
    public final LifecycleAwareSubject lifecycleObservable = new LifecycleAwareSubject();

    /**
     * Event after which to unsubscribe.
     */
    public LifecycleEvent endEvent;

    /**
     * Constructor for UseCase
     *
     * @param threadScheduler       Thread to use to execute logic in UseCase
     * @param postThreadScheduler   Thread to use to deliver results to caller
     */
    public LifecycleUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    /**
     * Constructor for UseCase
     *
     * @param lifecycleOwner        Lifecycle owner for the current component
     * @param threadScheduler       Thread to use to execute logic in UseCase
     * @param postThreadScheduler   Thread to use to deliver results to caller
     */
    public LifecycleUseCase(LifecycleOwner lifecycleOwner,
                            Scheduler threadScheduler, Scheduler postThreadScheduler) {
        this(threadScheduler, postThreadScheduler);

        // A null owner is allowed, but then no lifecycle events reach the subject until
        // setLifecycleOwner is called.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(lifecycleObservable);
        }
    }
    @Override
    public void execute(Request request, DisposableObserver<Response> useCaseSubscriber) {
        Observable<Response> observable = buildUserCaseObservable(request);
        // The lifecycle transformer is applied before the schedulers are set. The observer
        // returned by subscribeWith is kept through addDisposable.
        addDisposable(observable
                .compose(new LifecycleTransformer<Response>(lifecycleObservable.asObservable(), endEvent))
                .subscribeOn(mThreadScheduler)
                .observeOn(mPostThreadScheduler)
                .subscribeWith(useCaseSubscriber));
    }

    /**
     * Sets the lifecycle owner.
     *
     * @param lifecycleOwner    Lifecycle owner for the current component
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each owner passed here adds the same subject as an observer, so events from every owner
        // registered reach one subject.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(lifecycleObservable);
        }
    }

    /**
     * Sets the end lifecycle event after which to unsubscribe the UseCase's observable.
     *
     * @param endEvent End lifecycle event
     */
    public void specifyEndLifecycleEvent(LifecycleEvent endEvent) {
        this.endEvent = endEvent;
    }
}
