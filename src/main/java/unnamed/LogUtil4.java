/*
 * Static pass-through wrappers over android.util.Log for the error, warn and info levels, with
 * Throwable overloads for error and warn; each returns the value from Log.
 */
package unnamed;

import android.util.Log;

public class LogUtil4 {
    public static int error(String inTag, String inMsg) {
        return Log.e(inTag, inMsg);
    }

    public static int warn(String inTag, String inMsg) {
        return Log.w(inTag, inMsg);
    }

    public static int info(String inTag, String inMsg) {
        return Log.i(inTag, inMsg);
    }

    public static int error(String inTag, String inMsg, Throwable inThrowable) {
        return Log.e(inTag, inMsg, inThrowable);
    }

    public static int warn(String inTag, String inMsg, Throwable inThrowable) {
        return Log.w(inTag, inMsg, inThrowable);
    }
}
