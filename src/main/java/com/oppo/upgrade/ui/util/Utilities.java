package com.oppo.upgrade.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * UI helpers of the upgrade SDK.
 */
public final class Utilities {

    private Utilities() {
    }

    /** The app's launcher icon (shown large in the upgrade notifications). */
    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }
}
