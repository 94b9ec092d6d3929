package unnamed;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer handed to the use cases' execute(request, observer). Callers that only fire a use case
 * (create/destroy/cache) pass a plain instance; the others override onNext and, where they react to
 * failures, onError. The defaults consume the stream: a failure nobody handles is logged.
 */
public class ResultObserver<T> extends DisposableObserver<T> {
    private static final String TAG = "ResultObserver";

    @Override
    public void onNext(T result) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "unhandled use case error", e);
    }

    @Override
    public void onComplete() {
    }
}
