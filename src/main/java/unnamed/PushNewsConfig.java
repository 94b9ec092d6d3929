package unnamed;

/**
 * Every getter forwards to ConnectivityUtil. The class holds no state.
 */
@Deprecated
public class PushNewsConfig {

    public static int getCount() {
        return ConnectivityUtil.getCount();
    }

    public static String getLabel() {
        return ConnectivityUtil.getLabel();
    }

    public static String getToken() {
        return ConnectivityUtil.getToken();
    }

    public static boolean isNetworkAvailable() {
        return ConnectivityUtil.isNetworkAvailable();
    }

    public static boolean isActive() {
        return ConnectivityUtil.isActive();
    }
}
