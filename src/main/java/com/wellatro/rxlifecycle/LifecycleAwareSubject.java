/*
 * Once added as an observer to a Lifecycle, it turns each lifecycle callback into a LifecycleEvent
 * pushed to a BehaviorSubject. New subscribers first receive the latest event, or nothing if
 * ON_CREATE has not yet fired.
 */
package com.wellatro.rxlifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class LifecycleAwareSubject implements LifecycleObserver {
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    public Observable<LifecycleEvent> asObservable() {
        return lifecycleSubject;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
    }

    /**
     * DESTROY is emitted as an ordinary item; the subject is never completed or errored here, so
     * the stream stays open after it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
    }

}
