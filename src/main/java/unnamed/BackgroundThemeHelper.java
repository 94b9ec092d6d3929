/*
 * Sets a view's background to the drawable that the current theme gives for themeAttr, with
 * android.R.attr.background as the default attribute.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Handles {@link Themeable} for Drawable backgrounds
 */
public class BackgroundThemeHelper<T extends View & Themeable> extends ThemeHelper<T> {

    public BackgroundThemeHelper(T view) {
        super(view);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // Only one attribute is requested, so its drawable sits at index 0; the TypedArray is
        // recycled once the background is set.
        final TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable themeDrawable = ta.getDrawable(0);

        // Set the background
        ViewCompat.setBackground(view, themeDrawable);
        ta.recycle();
    }

    @Override
    public long getStableId() {
        return 1;
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.background;
    }
}
