package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Night-mode helper of a text view's right compound drawable: on a theme change it takes the
 * drawable from the theme attribute and keeps the left, top and bottom drawables as they are
 * (the right-hand counterpart of CompoundDrawableThemer).
 */
public class DrawableRightAttrHelper<T extends TextView & Themeable> extends ThemeHelper<T> {
    public DrawableRightAttrHelper(T view) {
        super(view);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        Drawable[] compoundDrawables = view.getCompoundDrawables();
        TypedArray drawableStyle = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable drawableRight = drawableStyle.getDrawable(0);
        drawableStyle.recycle();
        view.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawableRight,
                compoundDrawables[3]);
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.drawableRight;
    }

    /** Unique among the helpers of one view (see StyleableViewArray). */
    @Override
    public long getStableId() {
        return 1024L;
    }
}
