/*
 * Sets a TextView's hint text color from the current theme, as a ThemeHelper with a fixed default
 * attribute and a fixed stable id.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.TextView;

public class HintTextColorTinter<T extends TextView & Themeable> extends ThemeHelper<T> {
    public HintTextColorTinter(T t) {
        super(t);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // The attribute is resolved in the given theme; if it has no color, getColor falls back to
        // 0, and the TypedArray has to be recycled once the color is read.
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{this.themeAttr});
        ((TextView) this.view).setHintTextColor(obtainStyledAttributes.getColor(0, 0));
        obtainStyledAttributes.recycle();
    }

    @Override
    public int getDefaultAttr() {
        return 16842906;
    }

    @Override
    public long getStableId() {
        return 4096;
    }
}
