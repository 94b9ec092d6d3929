/*
 * Supplies normal and pressed drawables by resource id through the theme manager singleton, using
 * a different lookup for each state.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableProvider2 extends DrawableProvider {
    @Override
    public Drawable getNormalDrawable(int resId) {
        return ThemeManager.getInstance().getDrawableByResId(resId);
    }

    @Override
    public Drawable getPressedDrawable(int resId) {
        return ThemeManager.getInstance().getDrawableByRes(resId);
    }
}
