/*
 * Theme helper for a themeable TextView that replaces only its bottom compound drawable with the
 * drawable the theme gives for the helper's attribute.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class ThemedCompoundTextView<T extends TextView & Themeable> extends ThemeHelper<T> {
    public ThemedCompoundTextView(T t) {
        super(t);
    }

    @Override // unnamed.ThemeHelper
    public long getStableId() {
        return 16384L;
    }

    @Override // unnamed.ThemeHelper
    public int getDefaultAttr() {
        return android.R.attr.drawableBottom;
    }

    @Override // unnamed.ThemeHelper
    public void applyTheme(Resources.Theme theme) {
        // getCompoundDrawables returns left, top, right and bottom, so the first three are kept as
        // they are.
        Drawable[] compoundDrawables = ((TextView) this.view).getCompoundDrawables();
        Drawable drawable = compoundDrawables[0];
        Drawable drawable2 = compoundDrawables[1];
        Drawable drawable3 = compoundDrawables[2];
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{this.themeAttr});
        // If the theme lacks the attribute, the drawable is null and the bottom drawable is
        // cleared. The array is recycled before the view is updated.
        Drawable drawable4 = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        ((TextView) this.view).setCompoundDrawablesWithIntrinsicBounds(drawable, drawable2, drawable3, drawable4);
    }
}
