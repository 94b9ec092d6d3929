package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Whether this is a debug build (the application's FLAG_DEBUGGABLE), and debug-only logging and
 * exception reporting: the first argument of log and reportException forces the output in a
 * release build too.
 */
public final class DebugFlags {
    public static final String TAG = "DebugFlags";

    private DebugFlags() {
    }

    /** True when the installed application is debuggable; false before the Application exists. */
    public static boolean isDebuggable() {
        Context app = ContextHolder4.getContext();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebuggable();
    }

    public static boolean isEnabled() {
        return isDebuggable();
    }

    public static void log(boolean force, String message) {
        if (force || isDebuggable()) {
            Log.d(TAG, message);
        }
    }

    public static void reportException(boolean force, Throwable e) {
        if (force || isDebuggable()) {
            Log.w(TAG, e);
        }
    }
}
