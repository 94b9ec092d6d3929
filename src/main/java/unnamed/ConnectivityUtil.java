package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network state of the device: whether it is connected, over what (ConnectivityManager type,
 * and a class name "wifi", "2g" ... "5g" for logs and request parameters), and callbacks when
 * a connection comes up.
 */
public class ConnectivityUtil {

    /** Told when the device gets a connection again. */
    public interface NetworkListener {
        void onNetworkConnected();
    }

    public static final String TYPE_UNKNOWN = "unknown";
    public static final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    public static BroadcastReceiver receiver;
    public static ConnectivityManager.NetworkCallback networkCallback;
    public static Context callbackContext;

    public static Context context() {
        return ContextHolder4.getContext();
    }

    public static NetworkInfo activeNetwork() {
        Context context = context();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    /** Connected over Wi-Fi. */
    public static boolean isWifiConnected() {
        return getConnectionType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi() {
        return isWifiConnected();
    }

    /** ConnectivityManager type of the connection (1 Wi-Fi, 0 mobile, ...), -1 without one. */
    public static int getConnectionType() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /** "wifi", "2g", "3g", "4g", "5g", "none" or "unknown" (lower case). */
    public static String getLabel() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return TYPE_UNKNOWN;
        }
    }

    public static String getNetworkLabel() {
        return getLabel();
    }

    /** The network class as the upload pages compare it ("WIFI" ignoring case, or "unknown"). */
    public static String getNetworkType() {
        return getLabel();
    }

    public static String getCurrentNetworkType() {
        return getLabel();
    }

    public static void addListener(NetworkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs the task on every connectivity change (connection lost or back) and tells the
     * NetworkListeners when the device is connected again.
     */
    public static void addNetworkListener(Context context, final Runnable task) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (receiver != null) {
            app.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (task != null) {
                    task.run();
                }
                if (isNetworkAvailable()) {
                    for (NetworkListener listener : listeners) {
                        listener.onNetworkConnected();
                    }
                }
            }
        };
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Runs the action whenever the default network comes up or changes, until release(). */
    public static void registerNetworkCallback(Context context, final Runnable action) {
        unregisterNetworkCallback();
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                action.run();
            }

            @Override
            public void onLost(Network network) {
                action.run();
            }
        };
        callbackContext = app;
        manager.registerDefaultNetworkCallback(networkCallback);
    }

    public static void runWhenConnected(Context context, Runnable action) {
        registerNetworkCallback(context, action);
    }

    public static void unregisterNetworkCallback() {
        if (networkCallback == null || callbackContext == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) callbackContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            try {
                manager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
        }
        networkCallback = null;
        callbackContext = null;
    }

    public static void release() {
        unregisterNetworkCallback();
    }
}
