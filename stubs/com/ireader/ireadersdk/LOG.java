package com.ireader.ireadersdk;

import android.util.Log;

/*
 * Stand-in for the iReader SDK's LOG (not served): its error log, to logcat.
 */
public final class LOG {
    private static final String TAG = "ireadersdk";

    private LOG() {
    }

    public static void e(Throwable t) {
        Log.e(TAG, t != null ? t.getMessage() : "null", t);
    }
}
