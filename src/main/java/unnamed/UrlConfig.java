/*
 * Returns the service base URLs only when environment is 0. For the default of 255, or any other
 * value, each getter returns an empty string.
 */
package unnamed;

public class UrlConfig {

    public static int environment = 255;

    public static synchronized void setEnvironment(int e) {
        environment = e;
    }

    public static String getSdfpUrl() {
        if (environment != 0)
            return "";
        return "https://sdfp.snssdk.com";
    }

    public static String getBdsUrl() {
        if (environment != 0)
            return "";
        return "https://bds.snssdk.com";
    }
}
