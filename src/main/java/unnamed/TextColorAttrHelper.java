package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.TextView;

/**
 * Handles {@link Themeable} for a text view's text color: the color (or color state list) that
 * the theme gives for the view's text color attribute is applied whenever the theme changes.
 */
public class TextColorAttrHelper<T extends TextView & Themeable> extends ThemeHelper<T> {

    public TextColorAttrHelper(T view) {
        super(view);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // A theme without the attribute gives no color list, and the view keeps its color.
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        ColorStateList colors = ta.getColorStateList(0);
        if (colors != null) {
            view.setTextColor(colors);
        }
        ta.recycle();
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.textColor;
    }

    @Override
    public long getStableId() {
        return 2;
    }
}
