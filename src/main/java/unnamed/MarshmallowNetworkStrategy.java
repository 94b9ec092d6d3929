package unnamed;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

/**
 * NetworkMonitor's strategy from API 23: the Lollipop strategy, plus a new emission whenever the
 * device enters or leaves idle (Doze) mode, which cuts or restores network access without a
 * network callback.
 */
@TargetApi(Build.VERSION_CODES.M)
public class MarshmallowNetworkStrategy extends LollipopNetworkStrategy {

    @Override
    public Cancellable onSubscribed(final Context appContext, final ObservableEmitter<DataResult> emitter) {
        final BroadcastReceiver idleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                emitter.onNext(PreLollipopNetworkStrategy.current(appContext));
            }
        };
        appContext.registerReceiver(idleReceiver,
                new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        return new Cancellable() {
            @Override
            public void cancel() {
                appContext.unregisterReceiver(idleReceiver);
            }
        };
    }
}
