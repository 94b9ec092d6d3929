package unnamed;

import android.util.Log;

/**
 * Debug log lines of the refresh layout and the reader's account code, written to the Android log
 * only while the app's debug checks are switched on ({@link DebugConfig#enabled}).
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        d(TAG, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    /** A message with String.format arguments. */
    public static void log(String tag, String format, Object... args) {
        if (DebugConfig.enabled) {
            Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
        }
    }

    public static void d(String tag, String message) {
        if (DebugConfig.enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void verbose(String tag, String message) {
        if (DebugConfig.enabled) {
            Log.v(tag, String.valueOf(message));
        }
    }
}
