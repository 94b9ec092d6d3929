/*
 * Re-themes the top compound drawable of a TextView. applyTheme keeps the left, right and bottom
 * drawables and replaces the top one with the drawable the theme resolves for themeAttr.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * helper class for theming the drawable above the text.
 */
public class ThemedDrawableTextHelper<T extends TextView & Themeable> extends ThemeHelper<T> {

    public ThemedDrawableTextHelper(T view) {
        super(view);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        Drawable[] drawables = view.getCompoundDrawables();
        // getCompoundDrawables orders left, top, right, bottom, so index 1 is skipped because it
        // is replaced.
        Drawable start = drawables[0];
        Drawable end = drawables[2];
        Drawable bottom = drawables[3];

        TypedArray styledAttributes = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable top = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        // Each drawable's bounds are reset to its intrinsic size.
        view.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
    }

    @Override
    public long getStableId() {
        return 8192L;
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.drawableTop;
    }
}
