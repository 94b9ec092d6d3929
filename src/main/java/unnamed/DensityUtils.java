/*
 * Converts density-independent pixels to pixels by multiplying by the display density, without
 * rounding; for example, 8 dp at density 2.0 gives 16.0 px.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * 像素工具类
 */
public class DensityUtils {

    public static float dpToPx(Context context, float value) {
        Resources res = context.getResources();
        return value * res.getDisplayMetrics().density;
    }
}
