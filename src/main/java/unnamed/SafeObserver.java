/*
 * Observer that sends each item to onData and each error to onFail, calling onFinished after
 * either one; completion does nothing.
 */
package unnamed;

import io.reactivex.observers.DisposableObserver;

public abstract class SafeObserver<T> extends DisposableObserver<T> {

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(Throwable e) {
        onFail(e);
        onFinished();
    }

    @Override
    public final void onNext(T t) {
        // onFinished runs after every item rather than once per stream, so a stream with three
        // items calls it three times.
        onData(t);
        onFinished();
    }

    public abstract void onData(T t);

    public abstract void onFail(Throwable e);

    public abstract void onFinished();
}
