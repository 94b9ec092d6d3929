package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds of the rounded buttons of simple input screens (InviteCodeInputActivity), in the
 * colours of the current skin (ThemeManager.currentTheme): the skin's filled button while the
 * button can be pressed, its outlined shape while it can't. Each call builds a new drawable with
 * the given corner radius (px).
 */
public final class ButtonDrawableUtil {

    private ButtonDrawableUtil() {
    }

    /** The current skin's filled button, rounded by radius. */
    public static Drawable getThemeDrawable(int radius) {
        ThemeSkin skin = ThemeManager.getInstance().currentTheme;
        if (skin instanceof ThemeDrawables) {
            return ((ThemeDrawables) skin).getRoundedDrawable(radius);
        }
        return roundedShape(skin.getPrimaryColor(), radius, true);
    }

    /** The current skin's outlined button shape, rounded by radius. */
    public static Drawable getThemeSkinDrawable(int radius) {
        ThemeSkin skin = ThemeManager.getInstance().currentTheme;
        if (skin instanceof ThemeDrawables) {
            return ((ThemeDrawables) skin).getRoundedDrawableAlt(radius);
        }
        return roundedShape(skin.getPrimaryColor(), radius, false);
    }

    /** A plain rounded shape in color, filled or outlined (1 px), for a skin without shapes. */
    private static Drawable roundedShape(int color, int radius, boolean filled) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius < 0 ? 0 : radius);
        if (filled) {
            drawable.setColor(color);
        } else {
            drawable.setStroke(1, color);
        }
        return drawable;
    }
}
