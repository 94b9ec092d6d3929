/*
 * Reapplies a text appearance when the theme changes. The view's theme attribute, textAppearance
 * by default, is resolved in the given theme to a style resource id, and that style is then set on
 * the view.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.widget.TextViewCompat;
import android.widget.TextView;

public class TextAppearanceTinter<T extends TextView & Themeable> extends ThemeHelper<T> {

    public TextAppearanceTinter(T view) {
        super(view);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        TypedArray arr = theme.obtainStyledAttributes(new int[]{themeAttr});
        // When the theme does not define the attribute, the id is 0 and is passed on as it is.
        int textAppearanceId = arr.getResourceId(0, 0);
        TextViewCompat.setTextAppearance(view, textAppearanceId);
        // The TypedArray is recycled after use because these arrays are pooled.
        arr.recycle();
    }

    @Override
    public long getStableId() {
        return 4;
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.textAppearance;
    }
}
