/*
 * Base for helpers that theme one view from a theme attribute, with subclasses supplying the
 * default attribute, a stable id and the actual styling. Styling runs only once an attribute has
 * been set and the view reports that id as not stable.
 */
package unnamed;

import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.annotation.RestrictTo;
import android.view.View;

public abstract class ThemeHelper<T extends View & Themeable> {

    public final T view;
    public int themeAttr = -1;

    public ThemeHelper(T view) {
        this.view = view;
    }

    /**
     * Stores the attribute without checking or applying it; a value of -1 keeps theming off.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setThemeAttr(@AttrRes int themeAttr) {
        this.themeAttr = themeAttr;
    }

    public void setThemeAttrAndApply(@AttrRes int themeAttr) {
        // Zero is rejected as an attribute, leaving the previous one in place.
        if (!isValidAttr(themeAttr)) {
            return;
        }
        this.themeAttr = themeAttr;
        applyThemeIfNeeded(view.getContext().getTheme());
    }

    @AttrRes
    public abstract int getDefaultAttr();

    public abstract long getStableId();

    public abstract void applyTheme(Resources.Theme theme);

    public final void applyThemeIfNeeded(Resources.Theme theme) {
        if (view != null && themeAttr != -1 && !view.isAttrStable(getStableId())) {
            applyTheme(theme);
        }
    }

    public static boolean isValidAttr(@AttrRes int attr) {
        return attr != 0;
    }
}
