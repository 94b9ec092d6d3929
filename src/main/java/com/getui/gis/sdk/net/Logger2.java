package com.getui.gis.sdk.net;

import android.util.Log;

/**
 * Log of the GIS SDK's network layer (tag "GIS").
 */
final class Logger2 {
    private static final String TAG = "GIS";

    private Logger2() {
    }

    static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    static void logInfo(Throwable t) {
        Log.i(TAG, String.valueOf(t), t);
    }

    static void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
