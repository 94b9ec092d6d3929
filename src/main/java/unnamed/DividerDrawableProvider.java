/*
 * Builds a NightDividerDecoration from the divider_wide_bg colour and its _nt variant, each loaded
 * as a drawable through ResourceUtil.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.oppo.news.R;

public class DividerDrawableProvider {
    public NightDividerDecoration createDividerDrawable() {
        return new NightDividerDecoration(
                loadDrawable(R.color.divider_wide_bg),
                loadDrawable(R.color.divider_wide_bg_nt)
        );
    }

    public static Drawable loadDrawable(int colorRes) {
        return ResourceUtil.getDrawable(colorRes);
    }
}
