/*
 * Static network helpers that each forward to the matching ConnectivityUtil method; isWifi maps to
 * isWifiConnected. No state is kept here.
 */
package unnamed;

@Deprecated
public class PushNewsConfig {

    public static int getConnectionType() {
        return ConnectivityUtil.getConnectionType();
    }

    public static String getLabel() {
        return ConnectivityUtil.getLabel();
    }

    public static String getNetworkLabel() {
        return ConnectivityUtil.getNetworkLabel();
    }

    public static boolean isNetworkAvailable() {
        return ConnectivityUtil.isNetworkAvailable();
    }

    public static boolean isWifi() {
        return ConnectivityUtil.isWifiConnected();
    }
}
