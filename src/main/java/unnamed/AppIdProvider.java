package unnamed;

/**
 * The app id sent with the activation reports (the one AppConfig uses for every request).
 */
public final class AppIdProvider {

    public AppIdProvider() {
    }

    public static String getAppId() {
        return AppConfig.getInstance().getAppId();
    }
}
