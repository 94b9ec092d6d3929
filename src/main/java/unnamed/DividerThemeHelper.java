package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class DividerThemeHelper<T extends LinearLayout & Themeable> extends BaseThemeHelper<T> {
    public DividerThemeHelper(T themeImpl) {
        super(themeImpl);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // Resolves attrId against the theme. The drawable is taken before recycle, so the array
        // must not be read afterwards.
        TypedArray a = theme.obtainStyledAttributes(new int[]{attrId});
        Drawable divider = a.getDrawable(0);

        view.setDividerDrawable(divider);
        a.recycle();
    }
}
