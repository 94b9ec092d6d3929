/*
 * Sends the device's Wi-Fi details and cached location to the server through BindingLocationTask
 * or WifiLocationUpload. The background variants wrap a report in an RxJava Observable subscribed
 * on the io scheduler, with empty success and error handlers, so failures are dropped and nothing
 * is ever emitted. sendWifiReport and reportLocation both need a verified account; without one
 * they register their task class with ClassRegistry and return. reportLocation runs its upload on
 * ThreadPool instead.
 */
package unnamed;

import android.net.wifi.WifiInfo;

import com.wellatro.news.util.RefreshControlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WifiReporter {
    public static void reportWifi(String ssid, WifiInfo wifiInfo) {
        sendWifiReport(ssid, wifiInfo);
    }

    public static void reportInBackground() {
        // observeOn the main thread affects only the empty handlers; the report itself runs on an
        // io thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                reportCurrentWifi();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object ignore) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    public static void reportWifiInBackground(final String ssid, final WifiInfo wifiInfo) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                reportWifi(ssid, wifiInfo);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object ignore) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Reads the SSID and WifiInfo from WifiScanner at call time, so reportInBackground needs no
     * arguments.
     */
    public static void reportCurrentWifi() {
        String ssid = WifiScanner.getSsid();
        WifiInfo wifiInfo = WifiScanner.getWifiInfo();
        sendWifiReport(ssid, wifiInfo);
    }

    public static void sendWifiReport(String ssid, WifiInfo wifiInfo) {
        // The report is skipped entirely when both the feature flag and the config's Wi-Fi switch
        // are true.
        if (AppConstants.FEATURE_ENABLED && AppConfig.getInstance().isWifiEnabled()) {
            return;
        }
        if (!UserDataStore.getInstance().isAccountVerified()) {
            ClassRegistry.getInstance().register(BindingLocationTask.class);
            return;
        }

        BindingLocationTask bindingLocationTask = new BindingLocationTask(null);
        // A null WifiInfo still sends a report with a null BSSID and SSID. The separate ssid
        // argument always goes through setShuweiData.
        if (wifiInfo != null) {
            bindingLocationTask.setWifiData(wifiInfo.getBSSID(), wifiInfo.getSSID());
        } else {
            bindingLocationTask.setWifiData(null, null);
        }
        bindingLocationTask.setShuweiData(ssid);
        // When a cached regeo JSON exists, its string form is sent with the cached coordinates;
        // otherwise the coordinates go alone, with null in its place.
        if (LocationHelper.getCachedRegeoJson() != null) {
            bindingLocationTask.buildLocationData(LocationHelper.getCachedLatitude(),
                    LocationHelper.getCachedLongitude(), LocationHelper.getRegeoJsonString());
        } else {
            bindingLocationTask.buildLocationData(LocationHelper.getCachedLatitude(),
                    LocationHelper.getCachedLongitude(), null);
        }

        bindingLocationTask.dispatch();
    }

    public static void reportLocation(final TaskCallback listener) {
        if (!UserDataStore.getInstance().isAccountVerified()) {
            ClassRegistry.getInstance().register(WifiLocationUpload.class);
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The listener is handed to the upload, the coordinates are narrowed to float, and
                // getWifiInfo is read again for each use.
                WifiLocationUpload locationUpload = new WifiLocationUpload(listener);
                locationUpload.setLocation((float) LocationHelper.getCachedLatitude(),
                        (float) LocationHelper.getCachedLongitude(), LocationHelper.getRegeoJsonString());
                locationUpload.setShuweiData(WifiScanner.getSsid());
                if (WifiScanner.getWifiInfo() != null) {
                    locationUpload.setWifiData(WifiScanner.getWifiInfo().getBSSID(), WifiScanner.getWifiInfo().getSSID());
                } else {
                    locationUpload.setWifiData(null, null);
                }
                // Statistics event 6009 is reported before the upload, and BIND_LOCATION_API is
                // marked as run only after upload() returns on the pool thread.
                new StatisticsEvent.EventBuilder(6009).report();
                locationUpload.upload();
                RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.BIND_LOCATION_API);
            }
        });
    }
}
