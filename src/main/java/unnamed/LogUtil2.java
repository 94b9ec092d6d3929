package unnamed;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Level-gated logging to logcat. A message goes out when its priority (android.util.Log's
 * VERBOSE..ERROR) is at least the level set for its tag with setLevel, or else the global level.
 * Callers read the global level (getLogLevel, getLevel, a) to skip building costly messages.
 */
public class LogUtil2 {
    /** The global level: only warnings and errors unless a tag was opened with setLevel. */
    public static volatile int logLevel = Log.WARN;
    public static final Map<String, Integer> tagLevels = new ConcurrentHashMap<>();

    protected LogUtil2() {
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static int getLevel() {
        return logLevel;
    }

    /** Sets the level of one tag; the global level stays as it is for all others. */
    public static void setLevel(String tag, int level) {
        if (tag != null) {
            tagLevels.put(tag, level);
        }
    }

    public static boolean isLoggable(String tag, int priority) {
        Integer tagLevel = tag == null ? null : tagLevels.get(tag);
        return priority >= (tagLevel != null ? tagLevel : logLevel);
    }

    public static void println(int priority, String tag, String msg) {
        if (isLoggable(tag, priority)) {
            Log.println(priority, tag == null ? "LogUtil" : tag, String.valueOf(msg));
        }
    }

    public static void verbose(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    /** log, d and logDebug are debug-level; w and warning warn; e and logError error. */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    /** Logs where it was called from (class, method, line) at debug level. */
    public static void log() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length > 3) {
            StackTraceElement caller = trace[3];
            debug(caller.getClassName(), caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void warning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
