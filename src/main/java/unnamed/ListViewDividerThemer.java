package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

/**
 * Themer for ListView's divider.
 */
public class ListViewDividerThemer<T extends ListView & Themeable> extends ThemeHelper<T> {

    public ListViewDividerThemer(T view) {
        super(view);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // Index 0 of the array is themeAttr. The array is recycled once the drawable is read, as
        // TypedArray requires.
        TypedArray array = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable drawable = array.getDrawable(0);
        view.setDivider(drawable);
        array.recycle();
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
