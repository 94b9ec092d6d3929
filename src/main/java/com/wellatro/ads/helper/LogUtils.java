package com.wellatro.ads.helper;

import android.util.Log;

/**
 * Debug log of the ad SDK layer; silent unless the SDK config asks for debug output.
 */
public class LogUtils {
    public static final String TAG = "YDAdSdk";
    public static volatile boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
