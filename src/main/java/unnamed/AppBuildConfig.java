package unnamed;

/**
 * The build's configuration as the Xiaomi sign-in (XiaomiLoginManager) reads it: the product
 * flavor ("oppo", the flavor the rest of the code was built with) and the Xiaomi open-platform
 * app id and redirect URL registered for this app (the values the internal version-info page
 * lists).
 */
public final class AppBuildConfig {

    public static final String FLAVOR = "oppo";
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_REDIRECT_URL = "http://www.news-portal.example";

    private AppBuildConfig() {
    }

    public static String getFlavor() {
        return FLAVOR;
    }

    public static String getXiaomiAppId() {
        return XIAOMI_APP_ID;
    }

    public static String getXiaomiRedirectUrl() {
        return XIAOMI_REDIRECT_URL;
    }
}
