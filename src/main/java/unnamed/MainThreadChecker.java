package unnamed;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

/**
 * Guard of the view-event observables (AdapterItemClickObservable): views may only be listened to
 * on the main thread. Off it, the observer gets an empty disposable and an IllegalStateException.
 */
public final class MainThreadChecker {
    private MainThreadChecker() {
    }

    /** True on the main thread; otherwise the observer is failed and false is returned. */
    public static boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }
}
