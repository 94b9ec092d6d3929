package com.oppo.upgrade.util;

import android.util.Log;

/**
 * Debug log of the upgrade SDK; written only when the "UpgradeSDK" tag is loggable at DEBUG.
 */
public final class LogUtil {
    public static final String TAG = "UpgradeSDK";

    private LogUtil() {
    }

    public static void debugMsg(String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg);
        }
    }
}
