package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

/**
 * Night-mode helper of a progress bar's progress drawable: on a theme change it sets the drawable
 * of the theme attribute (SeekBarThemeDelegate also keeps the drawable's bounds).
 */
public class ProgressBarDrawableAttrHelper<T extends ProgressBar & Themeable> extends ThemeHelper<T> {
    /** The themed progress bar (the same view as {@link #view}). */
    public final T target;

    public ProgressBarDrawableAttrHelper(T target) {
        super(target);
        this.target = target;
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        TypedArray style = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable drawable = style.getDrawable(0);
        style.recycle();
        if (drawable != null) {
            target.setProgressDrawable(drawable);
        }
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.progressDrawable;
    }

    /** Unique among the helpers of one view (see StyleableViewArray). */
    @Override
    public long getStableId() {
        return 2048L;
    }
}
