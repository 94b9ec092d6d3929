/*
 * Turns item clicks on an AdapterView into an RxJava stream of clicked positions. Each
 * subscription first passes the main-thread check, then creates an ItemClickDisposable that is
 * both the observer's disposable and the view's click listener. Disposing it clears the view's
 * click listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Perform subscription and unsubscription on AdapterView item click listener callbacks.
 */
public final class AdapterItemClickObservable extends Observable<Integer> {
    public final AdapterView<?> adapterView;

    public AdapterItemClickObservable(AdapterView<?> adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        // When the check fails, the subscription stops here: no disposable is created and no
        // listener is installed.
        if (!MainThreadChecker.checkMainThread(observer)) {
            return;
        }
        ItemClickDisposable disposable = new ItemClickDisposable(adapterView, observer);
        // onSubscribe comes before the listener is set, so the observer can dispose before any
        // click is delivered.
        observer.onSubscribe(disposable);
        // setOnItemClickListener replaces any listener already on the view, including one from an
        // earlier subscription.
        adapterView.setOnItemClickListener(disposable);
    }

    public static final class ItemClickDisposable extends MainThreadDisposable implements AdapterView.OnItemClickListener {
        public final AdapterView<?> adapterView;
        public final Observer<? super Integer> observer;

        public ItemClickDisposable(AdapterView<?> adapterView, Observer<? super Integer> observer) {
            this.adapterView = adapterView;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            adapterView.setOnItemClickListener(null);
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Skips clicks that arrive after disposal but before onDispose has cleared the
            // listener.
            if (!isDisposed()) {
                observer.onNext(position);
            }
        }
    }
}
