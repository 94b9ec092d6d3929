/*
 * Reports Wi-Fi signal strength as an RxJava stream of NetQualityState samples. observeQuality
 * emits the current level first and registers an RSSI_CHANGED broadcast receiver on subscription,
 * which emits a fresh reading on each broadcast. Consecutive samples with the same value are
 * dropped, and the receiver is unregistered on dispose. The receiver lives in one instance field,
 * so while one subscription holds it, another subscribe gets only its initial sample, and either
 * dispose unregisters it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.wellatro.signal.SampleType;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;

public class WifiStrengthMonitor implements NetQualityListenerSource {

    public BroadcastReceiver wifiReceiver;

    public static int getWifiSignalLevel(Context context) {
        return readWifiSignalLevel(context);
    }

    @SuppressLint("MissingPermission")
    public static int readWifiSignalLevel(Context context) {
        int level = 0;

        // The WifiManager is fetched through the application context rather than the caller's
        // context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // A null SSID does not match this string, so it still counts as connected.
                if(!"<unknown ssid>".equalsIgnoreCase(ssid)) {
                    int max_level = 5;
                    int rssi = wifiInfo.getRssi();
                    // 0 表示未连接，已连接时为 1..5
                    level = 1 + WifiManager.calculateSignalLevel(rssi, max_level);
                }

            }
        }
        LogUtils.d("RxNetQuality", "wifi strength = " + level);
        return level;
    }


    public final void unregisterWifiReceiver(Context context) {
        LogUtils.d("RxNetQuality", "unregisterWifiReceiver");
        // Errors while unregistering are printed and swallowed, and the field is cleared either
        // way so a later subscribe can register again.
        if (wifiReceiver != null) {
            try {
                context.unregisterReceiver(wifiReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            wifiReceiver = null;
        }
    }

    public Observable<NetQualityState> observeQuality(final Context context) {
        return Observable.create(new ObservableOnSubscribe<NetQualityState>() {
            @Override
            public void subscribe(ObservableEmitter<NetQualityState> emitter) throws Exception {
                // The emitter is captured by the receiver, which calls onNext on each broadcast.
                // Nothing here calls onComplete, so the stream ends only when it is disposed.
                registerWifiReceiver(context, emitter);
            }
        })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        unregisterWifiReceiver(context);
                    }
                })
                .startWith(NetQualityState.create(SampleType.WIFI, readWifiSignalLevel(context)))
                .distinctUntilChanged(new BiPredicate<NetQualityState, NetQualityState>() {
                    @Override
                    public boolean test(NetQualityState previous, NetQualityState current) throws Exception {
                        // Samples are compared only by value, so repeated broadcasts that map to
                        // the same level are not re-emitted.
                        return previous.value == current.value;
                    }
                });
    }

    public final void registerWifiReceiver(Context context, final Emitter<NetQualityState> emitter) {
        // Prevents double registration; the existing receiver keeps its original emitter.
        if (wifiReceiver != null) {
            return;
        }
        LogUtils.d("RxNetQuality", "registerWifiReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                emitter.onNext(NetQualityState.create(SampleType.WIFI, getWifiSignalLevel(context)));
            }
        };
        // The field is set before registering, so if registration fails the stream emits only its
        // initial sample.
        try {
            context.registerReceiver(wifiReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
