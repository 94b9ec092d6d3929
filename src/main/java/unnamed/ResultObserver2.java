package unnamed;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the API calls subscribed directly (ApiClient ... subscribe(observer)). Each item
 * goes to onSuccess, a failure to onFailure, and onFinish runs once the request has ended;
 * subclasses override these hooks (or onNext/onError themselves). A failure that no subclass
 * handles is logged.
 */
public class ResultObserver2<T> extends DisposableObserver<T> {
    private static final String TAG = "ResultObserver2";

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /** Called with each result of the request. */
    public void onSuccess(T result) {
    }

    /** Called when the request fails. */
    public void onFailure(Throwable e) {
        Log.w(TAG, "request failed", e);
    }

    /** Called once the request has ended, after the last result or after onFailure. */
    public void onFinish() {
    }
}
