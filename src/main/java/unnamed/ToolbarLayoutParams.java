/*
 * Specializes LayoutParamsHolder for FrameLayout parameters, converting 256 dp to pixels at class
 * load.
 */
package unnamed;

import android.widget.FrameLayout;

public class ToolbarLayoutParams extends LayoutParamsHolder<FrameLayout.LayoutParams> {
    static {
        ScreenUtil.dpToPx(256.0F);
    }
}
