package unnamed;

import android.util.Log;

/**
 * Debug trace of the device-id code (DeviceIdHelper, DeviceFingerManager): messages go to logcat
 * under "DebugLogger", and only while the app's logging is on (Logger4.isLoggable()).
 */
public final class DebugLogger {
    private static final String TAG = "DebugLogger";
    private static final DebugLogger INSTANCE = new DebugLogger();

    private DebugLogger() {
    }

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        debug(TAG, message);
    }

    public void debug(String tag, String message) {
        if (Logger4.isLoggable()) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public void log(String message) {
        debug(TAG, message);
    }

    public void log(String tag, String message) {
        debug(TAG, tag + message);
    }
}
