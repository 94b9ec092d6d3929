/*
 * Network helpers with two kinds of check. The no-argument checks and the listener bridge go
 * through ConnectivityUtil, while the Context overloads query Android's ConnectivityManager and
 * TelephonyManager directly. Registered NetworkListeners are wrapped in ConnectivityUtil
 * listeners, and a shared map keeps each wrapper so it can be removed later. getNetworkType sorts
 * the active connection into b_2 values, and getNetworkTypeName turns a b_2 value into a label.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.tea.crash.upload.b.b_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkUtils2 {

    /** Told when the network is available again (see registerListener). */
    public interface NetworkListener {
        void onNetworkAvailable();
    }

    /** The ConnectivityUtil listeners that forward to the registered NetworkListeners. */
    private static final Map<NetworkListener, ConnectivityUtil.NetworkListener> registered = new ConcurrentHashMap<>();

    /** Whether the device has a usable connection now. */
    public static boolean isNetworkAvailable() {
        // This uses ConnectivityUtil's state, not the Context-based check further down.
        return ConnectivityUtil.isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    /** Tells the listener each time the device is connected again, until unregisterListener. */
    public static void registerListener(final NetworkListener listener) {
        // Null and already registered listeners are ignored, so each listener has at most one
        // forwarder.
        if (listener == null || registered.containsKey(listener)) {
            return;
        }
        ConnectivityUtil.NetworkListener forwarder = new ConnectivityUtil.NetworkListener() {
            @Override
            public void onNetworkConnected() {
                listener.onNetworkAvailable();
            }
        };
        registered.put(listener, forwarder);
        ConnectivityUtil.addListener(forwarder);
    }

    public static void unregisterListener(NetworkListener listener) {
        if (listener == null) {
            return;
        }
        // The forwarder is taken out of the map first. An unknown listener returns null and
        // nothing is removed from ConnectivityUtil.
        ConnectivityUtil.NetworkListener forwarder = registered.remove(listener);
        if (forwarder != null) {
            ConnectivityUtil.removeListener(forwarder);
        }
    }

    /**
     * Returns false when the service is missing, when there is no active network, or when an
     * exception is thrown, for example with a null context.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conManager == null) {
                return false;
            }

            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            // ignore it
        }

        return false;
    }

    public static b_2 getNetworkType(Context context) {
        try {
            ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conManager == null) {
                return b_2.NONE;
            }

            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            // No active network, or one that is not available, gives NONE before the transport
            // type is checked.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return b_2.NONE;
            }

            int type = networkInfo.getType();
            if (ConnectivityManager.TYPE_WIFI == type) {
                return b_2.WIFI;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                // Listed 3G subtypes give MOBILE_3G, LTE gives MOBILE_4G, and any other subtype
                // falls back to plain MOBILE.
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case 14: // TelephonyManager.NETWORK_TYPE_EHRPD
                    case 15: // TelephonyManager.NETWORK_TYPE_HSPAP
                        return b_2.MOBILE_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return b_2.MOBILE_4G;
                    default:
                        return b_2.MOBILE;
                }
            } else {
                // Transports that are neither Wi-Fi nor mobile are also reported as MOBILE.
                return b_2.MOBILE;
            }
        } catch (Throwable e) {
            // Any Throwable, a null context included, is reported as MOBILE rather than NONE.
            return b_2.MOBILE;
        }
    }

    public static String getNetworkTypeName(b_2 networkType) {
        String ret = "";
        try {
            // Only WIFI and MOBILE set a non-empty name; every other value, NONE included, returns
            // an empty string. A null networkType throws in the switch, and the catch keeps the
            // empty result.
            switch (networkType) {
                case WIFI:
                    ret = "wifi";
                    break;
                case MOBILE:
                    ret = "mobile";
                    break;
                case MOBILE_2G:
                    ret = "";
                    break;
                case MOBILE_3G:
                    ret = "";
                    break;
                case MOBILE_4G:
                    ret = "";
                    break;
            }
        }
        catch (Exception e) {
        }

        return ret;
    }

    public static String getNetworkTypeName(Context context) {
        return getNetworkTypeName(getNetworkType(context));
    }
}
