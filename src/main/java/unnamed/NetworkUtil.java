package unnamed;

/**
 * Network state of the app under the name that the web and ad views ask; NetUtil works it out.
 * The type names are NetUtil's ("wifi", "2g", "3g", "4g", "mobile", "none").
 */
public class NetworkUtil extends NetUtil {

    protected NetworkUtil() {
    }

    public static String getNetworkType() {
        return getNetworkType(ContextHolder4.getContext());
    }

    public static String getNetType() {
        return getNetworkType();
    }

    public static String getConnectionType() {
        return getNetworkType();
    }

    public static boolean isEnabled() {
        return isNetworkAvailable();
    }
}
