/*
 * Keeps an image-enhance switch that is read once from preferences and written back when it
 * changes, and appends enhance=1 to image URLs while the switch is on.
 */
package unnamed;

public class ImageEnhanceUtil {

    public static boolean enhanceEnabled = (boolean) SharedPrefUtil.getPref("image_enhance",
            false);

    public static boolean isEnhanceEnabled() {
        return enhanceEnabled;
    }

    public static void setEnhanceEnabled(boolean enabled) {
        if (enabled == enhanceEnabled) return;
        SharedPrefUtil.putPref("image_enhance", enabled);
        enhanceEnabled = enabled;
    }

    /**
     * Uses & when the URL already has ?, so a.jpg?w=1 becomes a.jpg?w=1&enhance=1.
     */
    public static String appendEnhanceParam(String url) {
        if (!isEnhanceEnabled()) return url;
        return url.lastIndexOf('?') != -1 ? url + "&enhance=1"
                : url + "?enhance=1";
    }

}
