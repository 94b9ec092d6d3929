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

    public static boolean isEnabled() {
        return ConnectivityUtil.isEnabled();
    }

    public static boolean isActive() {
        return ConnectivityUtil.isActive();
    }
}
