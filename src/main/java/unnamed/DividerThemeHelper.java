package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class DividerThemeHelper<T extends LinearLayout & Themeable> extends ThemeHelper<T> {
    public DividerThemeHelper(T themeImpl) {
        super(themeImpl);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // Resolves themeAttr against the theme. The drawable is taken before recycle, so the array
        // must not be read afterwards.
        TypedArray a = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable divider = a.getDrawable(0);

        view.setDividerDrawable(divider);
        a.recycle();
    }

    /** The divider's flag (32), the one the list and layout check before re-measuring. */
    @Override
    public long getStableId() {
        return 32L;
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.divider;
    }
}
