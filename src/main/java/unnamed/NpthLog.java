/*
 * Logs under the npth tag only while AppConfigHolder's config reports debug mode; the config is
 * read on every call, so switching the mode applies to the next message.
 */
package unnamed;

import android.util.Log;

/**
 * Npth日志
 *
 */

public final class NpthLog {
    public static void info(String message) {
        if (AppConfigHolder.getConfig().isDebugMode())
            Log.i("npth", message);
    }

    public static void warn(Throwable tr) {
        if (AppConfigHolder.getConfig().isDebugMode())
            Log.w("npth", "NPTH Catch Error", tr);
    }

    public static void error(Throwable tr) {
        if (AppConfigHolder.getConfig().isDebugMode()) {
            Log.e("npth", "NPTH Catch Error", tr);
        }
    }
}
