/*
 * Sparse array of theme helpers keyed by each helper's default attribute. addItem calls chain to
 * fill it, and applyTheme calls applyThemeIfNeeded on every helper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class StyleableViewArray<T extends View & Themeable> extends SparseArray<ThemeHelper<T>> {
    public StyleableViewArray<T> addItem(ThemeHelper<T> theme) {
        if (theme != null) {
            // Null helpers are skipped, and a helper whose default attribute is already used
            // replaces the earlier one.
            put(theme.getDefaultAttr(), theme);
        }
        return this;
    }

    public void inflateStyles(Context context, AttributeSet attrs) {
        ThemeAttrUtils.applyThemeAttrs(context, attrs, this);
    }

    public void applyTheme(Resources.Theme theme) {
        for (int i = 0; i < size(); i++) {
            valueAt(i).applyThemeIfNeeded(theme);
        }
    }
}
