/*
 * Fetches drawables by id from the DrawableProvider registered in ModuleRegistry2, looking it up
 * on each call.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ThemeResources {
    public static Drawable getThemeDrawable(int imageId) {
        return getThemeManager().getNormalDrawable(imageId);
    }

    /**
     * Returns the provider's pressed drawable.
     */
    public static Drawable getThemeSkinDrawable(int imageId) {
        return getThemeManager().getPressedDrawable(imageId);
    }

    public static DrawableProvider getThemeManager() {
        return ModuleRegistry2.get(DrawableProvider.class);
    }
}
