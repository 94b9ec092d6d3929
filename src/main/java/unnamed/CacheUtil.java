/*
 * clearCache empties the shared AppConfig instance, and CacheKeys is a plain holder of three
 * strings that default to empty.
 */
package unnamed;

public class CacheUtil {
    public static void clearCache() {
        AppConfig.getInstance().clear();
    }

    public static class CacheKeys {
        public String key = "";
        public String value = "";
        public String extra = "";
    }
}
