/*
 * Applies a theme to a seek bar but keeps the progress drawable's bounds: it saves them before the
 * base theme pass and sets them back afterwards.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.widget.AbsSeekBar;

public class SeekBarThemeDelegate<T extends AbsSeekBar & Themeable> extends ProgressBarDrawableAttrHelper<T> {


    public SeekBarThemeDelegate(T target) {
        super(target);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        final Rect bounds = this.target.getProgressDrawable().getBounds();
        super.applyTheme(theme);
        this.target.getProgressDrawable().setBounds(bounds);
    }

}
