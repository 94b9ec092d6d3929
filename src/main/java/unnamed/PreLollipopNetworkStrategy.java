package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * NetworkMonitor's strategy below API 21: it emits the current connectivity at once and again on
 * every CONNECTIVITY_ACTION broadcast, until the subscriber disposes (the receiver is then
 * unregistered). current() is shared with the newer strategies.
 */
public class PreLollipopNetworkStrategy implements DataSource4 {

    @Override
    public Observable<DataResult> load(final Context context) {
        return Observable.create(new ObservableOnSubscribe<DataResult>() {
            @Override
            public void subscribe(final ObservableEmitter<DataResult> emitter) {
                final Context appContext = context.getApplicationContext();
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        emitter.onNext(current(appContext));
                    }
                };
                appContext.registerReceiver(receiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        appContext.unregisterReceiver(receiver);
                    }
                });
            }
        }).startWith(current(context));
    }

    /** The active network's state and type name; DISCONNECTED / "NONE" when there is none. */
    public static DataResult current(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return new DataResult(NetworkInfo.State.DISCONNECTED, "NONE");
        }
        return new DataResult(info.getState(), info.getTypeName());
    }
}
