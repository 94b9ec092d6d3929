/*
 * Themes a toolbar's navigation icon from a theme attribute, defaulting to navigationIcon.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;

import com.wellatro.nightmode.R;

public class ToolbarNavigationIconStyler<T extends Toolbar & Themeable> extends ThemeHelper<T> {

    public ToolbarNavigationIconStyler(T view) {
        super(view);
    }

    @Override
    public int getDefaultAttr() {
        return R.attr.navigationIcon;
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // Reads the drawable for themeAttr from the theme and sets it as the icon; the TypedArray
        // is recycled after use.
        TypedArray a = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable background = a.getDrawable(0);
        view.setNavigationIcon(background);
        a.recycle();
    }

    @Override
    public long getStableId() {
        return 32768L;
    }
}
