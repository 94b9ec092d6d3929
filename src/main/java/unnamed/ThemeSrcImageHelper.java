/*
 * Theme helper for ImageViews whose image follows the current theme. The default attribute is
 * android:src, and applyTheme resolves themeAttr to a drawable and sets it on the view.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ThemeSrcImageHelper<T extends ImageView & Themeable> extends ThemeHelper<T> {

    public ThemeSrcImageHelper(T view) {
        super(view);
    }


    @Override
    public int getDefaultAttr() {
        return android.R.attr.src;
    }

    @Override
    public long getStableId() {
        return 512L;
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // Only one attribute is requested, so the drawable is read from index 0. The array is
        // recycled after it has been read.
        TypedArray array = theme.obtainStyledAttributes(new int[] {themeAttr});
        Drawable drawable = array.getDrawable(0);
        view.setImageDrawable(drawable);
        array.recycle();
    }

}
