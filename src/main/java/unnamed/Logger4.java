/*
 * Static logging front end: each level method checks isLoggable, which is true in debug mode or
 * when trace logging is on, before passing the message to LoggerHub. init must run first. It
 * records the context and app id, adds a console logger in debug mode and reads the saved trace
 * flag. When that flag is set it also points LoggerHub at the trace directory and adds a file
 * logger. setTraceLogEnabled later adds or removes that file logger and saves the flag. exportLogs
 * zips the numbered CSV files in the log path on a background thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Logger4 {

    /**
     * Created and added to LoggerHub only when init runs in debug mode.
     */
    public static Logger3 consoleLogger;
    /**
     * Created on first enable and reused afterwards, so turning tracing off and on adds the same
     * instance again.
     */
    public static Logger3 fileLogger;
    /**
     * Null until init runs; while it is null, setTraceLogEnabled does not save the flag.
     */
    public static SharedPreferences prefs;
    /**
     * true表示运行环境为debug环境
     */
    public static boolean debugEnabled;
    /**
     * Set the first time trace logging is enabled, either by init or by setTraceLogEnabled, and
     * never cleared afterwards.
     */
    public static String logPath;
    /**
     * Kept from init so that setTraceLogEnabled can work out the trace directory later; it is null
     * before init.
     */
    public static Context appContext;
    public static String appId;
    public static final AtomicBoolean traceEnabled = new AtomicBoolean(Boolean.FALSE);


    //region public methods

    public static String getLogPath() {
        return logPath;
    }

    //是否开启日志记录
    public static boolean isLoggable() {
        // When both flags are false, every level method returns before reaching LoggerHub.
        return debugEnabled || traceEnabled.get();
    }

    public static boolean isTraceEnabled() {
        return traceEnabled.get();
    }

    public static void debug(String tag, String message) {
        if (isLoggable()) {
            LoggerHub.debug(tag, message);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    //region log
    public static void init(Context context, String appId, boolean isDebug) {
        // Flags and context are stored before anything else, because the trace branch below reads
        // appId and the context.
        debugEnabled = isDebug;
        appContext = context;
        Logger4.appId = appId;
        if (isDebug) {
            consoleLogger = new LogcatLogger();
            LoggerHub.addLogger(consoleLogger);
        }
        prefs = context.getSharedPreferences("local_log_settings", Context.MODE_PRIVATE);
        // A missing key, or a null prefs object, counts as trace logging being off.
        boolean enabledTrace = prefs != null && prefs.getBoolean("enabled_trace_log", Boolean.FALSE);
        traceEnabled.set(enabledTrace);
        // When the saved flag is off, logPath stays null until setTraceLogEnabled(true) is called.
        if (traceEnabled.get()) {
            logPath = TraceLogPaths.getTraceLogDir(context, appId);
            LoggerHub.setLogPath(logPath);
            if (isDebug) {
                Log.d("LogUtils", "LOG_PATH = " + logPath);
            }
            fileLogger = new DelegatingLogger();
            LoggerHub.addLogger(fileLogger);
        }
    }

    //设置是否为debug模式
    public static void setDebugEnabled(boolean enabled) {
        // Changes only the flag; it does not add or remove consoleLogger, which only init creates.
        debugEnabled = enabled;
    }

    public static void info(String tag, String message) {
        if (isLoggable()) {
            LoggerHub.info(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (isLoggable()) {
            LoggerHub.error(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (isLoggable()) {
            LoggerHub.warn(tag, message);
        }
    }


    public static void debugWithTrace(String tag, String message, boolean printTrace) {
        if (isLoggable()) {
            // The stack trace is built only when printTrace is set; debug then checks isLoggable
            // again.
            debug(tag, message + (printTrace ? stackTraceString() : ""));
        }
    }


    public static void infoWithTrace(String tag, String message, boolean printTrace) {
        if (isLoggable()) {
            info(tag, message + (printTrace ? stackTraceString() : ""));
        }
    }

    public static void warnWithTrace(String tag, String message, boolean printTrace) {
        if (isLoggable()) {
            warn(tag, message + (printTrace ? stackTraceString() : ""));
        }
    }

    public static String stackTraceString() {
        // Entries from index 4 onward are appended, one "at" line each. For example, a 10-element
        // trace gives 6 lines.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = 4; i < trace.length; i++) {
            sb.append("\tat ").append(trace[i]).append('\n');
        }
        return sb.toString();
    }

    @Deprecated
    public static void warnWithThrowable(String tag, String logInfo, Throwable throwable) {
        if (isLoggable()) {
            // Goes to LoggerHub.errorWithThrowable, the same call that errorWithThrowable makes.
            LoggerHub.errorWithThrowable(tag, throwable, logInfo);
        }
    }
    //endregion

    //region reportException
    public static void logException(Throwable throwable) {
        // Passes false, so this path only prints the stack trace and never rethrows.
        reportException(throwable, false);
    }


    public static void reportException(Throwable throwable, boolean rethrow) {
        // A null throwable is ignored. This method does not check isLoggable, so printing happens
        // even with logging off.
        if (throwable == null) {
            return;
        }
        /*为了防止非debug模式让程序崩溃*/
        if (rethrow && isDebugEnabled()) {
            throw new RuntimeException(throwable);
        } else {
            try {
                // An OutOfMemoryError raised while printing is swallowed, so reporting itself
                // cannot crash the caller.
                throwable.printStackTrace();
            } catch (OutOfMemoryError e) {
                /*什么都不做*/
            }
        }

    }
    //endregion

    //region file logging


    public static void setTraceLogEnabled(boolean enabled) {
        // Returning early on an unchanged flag avoids adding the file logger twice and skips a
        // preferences write.
        if (traceEnabled.get() == enabled) {
            return;
        }
        traceEnabled.set(enabled);
        if (enabled) {
            // The directory is worked out only once, from the context and app id that init stored.
            if (TextUtils.isEmpty(logPath)) {
                logPath = TraceLogPaths.getTraceLogDir(appContext, appId);
                LoggerHub.setLogPath(logPath);
                if (isDebugEnabled()) {
                    Log.d("LogUtils", "LOG_PATH = " + logPath);
                }
            }
            // The file logger is added to LoggerHub on every enable.
            if (fileLogger == null) {
                fileLogger = new DelegatingLogger();
            }
            LoggerHub.addLogger(fileLogger);
        } else {
            // Disabling removes the logger but keeps logPath, so re-enabling reuses the same
            // directory.
            if (fileLogger != null) {
                LoggerHub.removeLogger(fileLogger);
            }
        }
        // The flag is written with apply, which is asynchronous, so the next init restores this
        // setting.
        if (prefs != null) {
            prefs.edit().putBoolean("enabled_trace_log", enabled).apply();
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (isLoggable()) {
            LoggerHub.errorWithThrowable(tag, throwable, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (isLoggable()) {
            LoggerHub.verbose(tag, message);
        }
    }

    public static void verboseWithTrace(String tag, String message, boolean printTrace) {
        if (isLoggable()) {
            verbose(tag, message + (printTrace ? stackTraceString() : ""));
        }
    }
    //endregion

    /** Short forms that some callers use: d, v and e log at debug, verbose and error level. */
    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void v(String tag, String message) {
        verbose(tag, message);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        errorWithThrowable(tag, message, throwable);
    }

    /** e, log and printStackTrace with only a throwable report it as logException does. */
    public static void e(Throwable throwable) {
        logException(throwable);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }

    public static void error(Throwable throwable) {
        logException(throwable);
    }

    /** A debug line, under the name some callers use. */
    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void printStackTrace(Throwable throwable) {
        logException(throwable);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    /**
     * Receives the zip file, or null when no log files were found.
     */
    public interface FileCallback {
        void onLogsExported(File file);
    }

    @SuppressLint("StaticFieldLeak")
    public static void exportLogs(final FileCallback callback) {
        new AsyncTask<Void, Void, File>() {
            @Override
            public File doInBackground(Void... params) {
                List<File> files = new ArrayList<>();
                int count = 0;

                // Probes logs_0.csv, logs_1.csv and so on in the log path. A null log path gives a
                // File built from the child name alone.
                File file = new File(getLogPath(), String.format("%s_%s.csv", "logs", count));
                // The scan stops at the first missing index. For example, with logs_0, logs_1 and
                // logs_3 present, only the first two are zipped.
                while (file.exists()) {
                    files.add(file);

                    count++;
                    file = new File(getLogPath(), String.format("%s_%s.csv", "logs", count));
                }
                File zipFile = null;
                // With no files found, no zip is made and null is returned.
                if (!files.isEmpty()) {
                    zipFile = new File(getLogPath(), "log_target_" + System.currentTimeMillis() + ".zip");
                    try {
                        // Originals are deleted only if zipFiles returns normally. On IOException
                        // they stay, and the zip File object is still returned.
                        ZipUtils.zipFiles(files, zipFile);
                        for (File f : files) {
                            //noinspection ResultOfMethodCallIgnored
                            f.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return zipFile;
            }


            @Override
            public void onPostExecute(File file) {
                // Runs on the main thread after the background work; the callback may receive
                // null.
                if (callback != null) {
                    callback.onLogsExported(file);
                }
                Logger4.verbose("LogUtils", "file = " + (file == null ? "" : file.getAbsolutePath()));
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
