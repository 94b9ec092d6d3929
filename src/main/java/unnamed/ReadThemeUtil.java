package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Colours of the reading menus under a reading theme: while {@link #themeColor} is set (not 0), the
 * menu windows paint their background, divider lines and icons with it instead of the default menu
 * look.
 */
public class ReadThemeUtil {

    /** The theme's menu colour (ARGB); 0 when no theme colour applies. */
    public static int themeColor;

    /** The menu's background in the theme colour. */
    public static void applyBackground(View view) {
        if (view != null) {
            view.setBackgroundColor(themeColor);
        }
    }

    /** A divider line in the theme colour at the given opacity (0 to 1). */
    public static void applyLineColor(View view, float alpha) {
        if (view != null) {
            int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
            view.setBackgroundColor(Color.argb(a, Color.red(themeColor), Color.green(themeColor),
                    Color.blue(themeColor)));
        }
    }

    /** An icon tinted with the theme colour. */
    public static void applyTint(Drawable drawable) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
