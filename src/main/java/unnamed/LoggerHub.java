package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans every log call out to the registered Logger3 sinks (logcat in debug builds, the trace-log
 * file when trace logging is on); each sink decides with isLoggable whether it takes a message.
 * Logger4 adds and removes the sinks and sets the directory of the trace-log files.
 */
public final class LoggerHub {
    public static final List<Logger3> loggers = new CopyOnWriteArrayList<>();
    public static volatile String logPath;

    private LoggerHub() {
    }

    public static void addLogger(Logger3 logger) {
        if (logger != null) {
            loggers.add(logger);
        }
    }

    public static void removeLogger(Logger3 logger) {
        loggers.remove(logger);
    }

    public static void setLogPath(String path) {
        logPath = path;
    }

    public static String getLogPath() {
        return logPath;
    }

    public static void log(int priority, String tag, String message) {
        for (Logger3 logger : loggers) {
            if (logger.isLoggable(priority, tag)) {
                logger.log(priority, tag, message);
            }
        }
    }

    public static void verbose(String tag, String message) {
        log(Log.VERBOSE, tag, message);
    }

    public static void debug(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        log(Log.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    /** Logs the message with the throwable's stack trace under it, at error level. */
    public static void errorWithThrowable(String tag, Throwable throwable, String message) {
        log(Log.ERROR, tag, message + '\n' + Log.getStackTraceString(throwable));
    }
}
