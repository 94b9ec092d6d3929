/*
 * Static front over one shared CrashLoggerBackend. initLogger creates it only if none exists, the
 * log methods record exceptions and messages into it, and flushAndReport collects a report and
 * sends it on a new thread through ReportTask. flushAndReport then drops the backend, so every
 * logging call does nothing until initLogger runs again.
 */
package unnamed;

import android.content.Context;

public class CrashLogger {
    public static CrashLoggerBackend logger = null;

    public static void initLogger(Context context) {
        if (logger != null) return;
        logger = new CrashLoggerBackend(context);
    }

    public static synchronized void flushAndReport(Context context, String info) {
        if (logger == null) return;

        String message = logger.collectReport(info);
        sendReport(context, message);
        logger = null;
    }

    public static void sendReport(Context context, String message) {
        Thread thread = new Thread(new ReportTask(context, message));
        thread.start();
    }

    public static void logException(String tag, Throwable t) {
        if (logger == null) return;
        // Null throwables are dropped; the throwable's simple class name is used as the type, so a
        // NullPointerException is logged with type NullPointerException.
        if (t == null || t.getClass() == null) return;
        logger.logThrowable(tag, t.getClass().getSimpleName(), t);
    }

    public static void logExceptionDetail(String tag, String detail,
                                          Throwable t, String context) {
        // Reading the field once into a local means the null check and the call use the same
        // backend, even if flushAndReport clears the field in between.
        CrashLoggerBackend current = logger;
        if (current == null) return;
        current.logThrowableWithContext(tag, detail, t, context);
    }

    public static void logExceptionWithType(String tag, String type,
                                            Throwable t) {
        CrashLoggerBackend current = logger;
        if (current == null) return;
        current.logThrowable(tag, type, t);
    }

    public static void logMessage(String tag, String type, String message) {
        CrashLoggerBackend current = logger;
        if (current == null) return;
        current.logMessage(tag, type, message);
    }
}
