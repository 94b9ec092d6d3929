package com.torbedor.iReader.tools;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.torbedor.iReader.app.APP;

/**
 * Paddings that keep content clear of a display cutout (notch): left, top, right, bottom.
 */
public class ScreenPaddingUtil {

    public static int[] getPaddings() {
        int[] paddings = new int[4];
        Activity activity = APP.getCurrActivity();
        if (activity == null || Build.VERSION.SDK_INT < 28) {
            return paddings;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout != null) {
            paddings[0] = cutout.getSafeInsetLeft();
            paddings[1] = cutout.getSafeInsetTop();
            paddings[2] = cutout.getSafeInsetRight();
            paddings[3] = cutout.getSafeInsetBottom();
        }
        return paddings;
    }
}
