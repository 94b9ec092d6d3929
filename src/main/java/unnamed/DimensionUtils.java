package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts dp and sp to pixels and reports the screen's density and width, from the display
 * metrics of the device.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** Pixels for a dp value, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    /** Pixels for an sp value (text size), rounded to the nearest pixel. */
    public static int spToPx(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }
}
