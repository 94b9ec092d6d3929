/*
 * Themes the left compound drawable of a TextView. applyTheme reads the drawable for themeAttr
 * from the theme and sets it, while keeping the view's existing top, right and bottom drawables.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class CompoundDrawableThemer<T extends TextView & Themeable> extends ThemeHelper<T> {
    public CompoundDrawableThemer(T view) {
        super(view);
    }
    @Override
    public void applyTheme(Resources.Theme theme) {
        Drawable[] compoundDrawables = view.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so indexes 1 to 3 are kept and
        // only index 0 is replaced.
        Drawable drawableRight = compoundDrawables[1];
        Drawable drawableLeftDesc = compoundDrawables[2];
        Drawable drawableBottomDesc = compoundDrawables[3];
        TypedArray drawableStyle = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable drawableLeft = drawableStyle.getDrawable(0);
        // Recycled straight after the single read, as TypedArray requires.
        drawableStyle.recycle();
        view.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableRight, drawableLeftDesc, drawableBottomDesc);
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.drawableLeft;
    }
    @Override
    public long getStableId() {
        return 128L;
    }
}
