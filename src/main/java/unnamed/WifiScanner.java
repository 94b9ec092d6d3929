/*
 * Static helper whose start stores the listener and WifiManager, triggers a Wi-Fi scan, and
 * subscribes to NetworkMonitor updates. Each update reporting a connected wifi network reads the
 * connection info, caches ssid and wifiInfo, and passes them to the listener on the main thread. A
 * second start disposes the previous subscription first, so only one stays live. All state is
 * static and shared process-wide.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WifiScanner {

    public static final String TAG = "ti2";

    public static WifiManager wifiManager;
    /**
     * Cleared before each scan in start.
     */
    public static final List<Object> scanResults = new ArrayList<>();

    public static String ssid;
    public static WifiInfo wifiInfo;

    public static WifiScanListener listener;

    private static Disposable networkDisposable;

    public interface WifiScanListener {
        void onWifiConnected(String ssid, WifiInfo wifiInfo);
    }

    public static void handleNetworkState(DataResult networkResult) {
        if (networkResult.getState() != NetworkInfo.State.CONNECTED) {
            return;
        }

        // The type name is compared case-insensitively, so "WIFI" also matches.
        if (!"wifi".equalsIgnoreCase(networkResult.getTypeName())) {
            return;
        }

        System.currentTimeMillis();

        clearState();

        // wifiManager is null until start succeeds. In that case the previous ssid and wifiInfo
        // are passed on unchanged.
        if (null != wifiManager) {
            wifiInfo = wifiManager.getConnectionInfo();
            // ssid is kept exactly as WifiInfo.getSSID returns it.
            ssid = null != wifiInfo ? wifiInfo.getSSID() : null;
        }

        if (null != listener) {
            listener.onWifiConnected(ssid, wifiInfo);
        }
    }


    public static String getSsid() {
        return ssid;
    }

    public static WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public static void start(@NonNull Context context, WifiScanListener wifiScanListener) {

        listener = wifiScanListener;
        // Using the application context keeps the static field from referencing the caller's own
        // context.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null != wifiManager) {
            if (!scanResults.isEmpty()) {
                scanResults.clear();
            }

            // A failed startScan is only logged, so start still goes on to subscribe.
            try {
                wifiManager.startScan();
            } catch (Exception e) {
                LogUtils3.verbose(TAG, "startScan error");
            }

        }

        clearState();

        if (null != networkDisposable && !networkDisposable.isDisposed()) {
            networkDisposable.dispose();
        }
        // skip(1) drops the first update the monitor emits, so handleNetworkState runs only from
        // the second update on.
        networkDisposable = NetworkMonitor.observeNetwork(context.getApplicationContext())
                .subscribeOn(Schedulers.io())
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataResult>() {
                    @Override
                    public void accept(DataResult networkResult) {
                        handleNetworkState(networkResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // After an error the Rx stream has terminated, so no further updates
                        // arrive until start is called again.
                        LogUtils3.verbose(TAG, "error:" + throwable.getMessage());
                    }
                });

    }

    // 暂无需要重置的状态
    public static void clearState() {
    }
}
