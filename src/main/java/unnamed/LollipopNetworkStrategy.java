package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * NetworkMonitor's strategy from API 21: it emits the current connectivity at once and again
 * whenever a network becomes available or is lost (ConnectivityManager.NetworkCallback), until
 * the subscriber disposes (the callback is then unregistered).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopNetworkStrategy implements DataSource4 {

    @Override
    public Observable<DataResult> load(final Context context) {
        return Observable.create(new ObservableOnSubscribe<DataResult>() {
            @Override
            public void subscribe(final ObservableEmitter<DataResult> emitter) {
                final Context appContext = context.getApplicationContext();
                final ConnectivityManager manager =
                        (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        emitter.onNext(PreLollipopNetworkStrategy.current(appContext));
                    }

                    @Override
                    public void onLost(Network network) {
                        emitter.onNext(PreLollipopNetworkStrategy.current(appContext));
                    }
                };
                manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
                final Cancellable extra = onSubscribed(appContext, emitter);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        manager.unregisterNetworkCallback(callback);
                        if (extra != null) {
                            extra.cancel();
                        }
                    }
                });
            }
        }).startWith(PreLollipopNetworkStrategy.current(context));
    }

    /** Hook for newer strategies to listen to more events; returns what undoes it, or null. */
    public Cancellable onSubscribed(Context appContext, ObservableEmitter<DataResult> emitter) {
        return null;
    }
}
