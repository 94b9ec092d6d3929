/*
 * Sends diagnostic messages to Android logcat and to an append-only dump file on external storage.
 * Logcat error and warning output appears only when the system property persist.sys.assert.panic
 * is true. The logError, logWarn, e and w variants all pass through to logErrorWithThrowable or
 * logWarnWithThrowable. writeLogFile needs ensureLogDir to succeed first, and it rebuilds the file
 * path from getExternalLogDir on every call, so both depend on storage being mounted at the moment
 * of the call.
 */
package com.nearme.mcs.util;

import android.os.Environment;
import android.os.SystemProperties;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

public abstract class McsLog {
    public static final boolean DEBUG_MODE = false;
    public static final String LOG_CLASS_NAME = "com.nearme.mcs.util.k";
    public static final int FLAG_ERROR = 0x10;
    public static final int FLAG_WARN = 0x08;
    public static final int FLAG_INFO = 0x04;
    public static final int FLAG_DEBUG = 0x02;
    public static final boolean FLAG_FILE_OUTPUT = false;
    public static final boolean FLAG_PANIC_CHECK = false;
    public static final boolean FLAG_VERBOSE_OUTPUT = false;
    public static final String LEVEL_TAG_DEBUG = "D";
    public static final String LEVEL_TAG_INFO = "I";
    public static final String LEVEL_TAG_WARN = "W";
    public static final String LEVEL_TAG_ERROR = "E";
    public static final String DUMP_FILE_NAME = "mcs.dump";
    public static final String LOG_DIR_NAME = "mcs";
    /**
     * Fields in order: the date via %tF, the same date's time via %tT, the level tag, the tag and
     * the message. For levelTag "E", tag "net" and msg "timeout" this prints [<date>
     * <time>][E][net]timeout with no newline; writeLogFile adds the newline.
     */
    public static final String LOG_FORMAT = "[%tF %tT][%s][%s]%s";
    /**
     * logAsync reads this on every call. When it is true, each call starts its own thread, so
     * entries from calls made close together may reach the file out of call order.
     */
    public static boolean asyncLogEnabled = false;

    public static void logToFile(String levelTag, String tag, String msg, Throwable th) {
        writeLogFile(levelTag, tag, msg, th);
    }

    public static void logError(String tag, String msg) {
        logErrorWithThrowable(tag, msg, null);
    }

    /**
     * Appends one line, then the stack trace and a blank line if th is non-null, to .mcs/mcs.dump
     * under the storage root. The stream is opened per call in append mode with autoflush and
     * closed in finally, so no handle stays open between calls.
     */
    public static void writeLogFile(String levelTag, String tag, String msg, Throwable th) {
        if (ensureLogDir()) {
            File dumpFile = new File(getExternalLogDir() + File.separator + "." + LOG_DIR_NAME, DUMP_FILE_NAME);
            PrintStream dump = null;
            try {
                dump = new PrintStream(new FileOutputStream(dumpFile, true), true);
                Date date = new Date();
                dump.printf(LOG_FORMAT, date, date, levelTag, tag, msg);
                dump.println();
                if (th != null) {
                    th.printStackTrace(dump);
                    dump.println();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (dump != null) {
                    dump.close();
                }
            }
            return;
        }
        // Reached only when ensureLogDir returned false; the entry is then dropped.
        Log.e(LOG_CLASS_NAME, "log file not ready!");
    }

    public static String getLogPrefix() {
        return "(" + McsUtils.getContextPackageName(McsUtils.getAppContext()) + ")";
    }

    /**
     * Creates the hidden .mcs folder with its parents when absent. Returns true once the storage
     * root is known, and false when storage is unmounted or any exception is thrown.
     */
    public static boolean ensureLogDir() {
        try {
            File externalLogDir = getExternalLogDir();
            if (externalLogDir != null) {
                File mcsDir = new File(externalLogDir + File.separator + "." + LOG_DIR_NAME);
                if (!mcsDir.exists()) {
                    mcsDir.mkdirs();
                }
                return true;
            }
            Log.e(LOG_CLASS_NAME, "sd card not ready!");
        } catch (Exception e) {
            Log.e("mcs", "init log stream failed", e);
        }
        return false;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static File getExternalLogDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }

    public static void logWarn(String tag, String msg) {
        logWarnWithThrowable(tag, msg, null);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable th) {
        // With the property's default of false nothing is logged. Otherwise the text reads
        // "(pkg)thread:tag : msg"; for example package a.b, thread main, tag j and msg x give
        // "(a.b)main:j : x" under the logcat tag mcs.
        if (SystemProperties.getBoolean("persist.sys.assert.panic", false)) {
            String prefix = getLogPrefix() + Thread.currentThread().getName() + ":" + tag;
            Log.e("mcs", prefix + " : " + msg, th);
        }
    }

    public static void logWarnWithThrowable(String tag, String msg, Throwable th) {
        if (SystemProperties.getBoolean("persist.sys.assert.panic", false)) {
            String prefix = getLogPrefix() + Thread.currentThread().getName() + ":" + tag;
            Log.w("mcs", prefix + " : " + msg, th);
        }
    }

    /**
     * Runs LogWriteTask on a new thread when asyncLogEnabled is set; otherwise the write happens
     * on the caller's thread through writeLogFile.
     */
    public static void logAsync(String levelTag, String tag, String msg, Throwable th) {
        if (asyncLogEnabled) {
            new Thread(new LogWriteTask(levelTag, tag, msg, th)).start();
            return;
        }
        writeLogFile(levelTag, tag, msg, th);
    }

    /**
     * Takes no arguments and does nothing, so the calls PushConfig makes around desEncryptString
     * have no effect.
     */
    public static void traceDebug() {}

    public static void traceInfo() {}

    public static void traceWarn() {}

    public static void traceError() {}

    /*
     * Trace points whose messages were stripped from the SDK: like traceDebug they log nothing.
     */
    public static void noOpHookA() {}

    public static void trace() {}

    public static void debug() {}

    public static void logTrace() {}

    public static void d() {}

    public static void logVerbose() {}

    public static void init() {}

    public static void logError(String tag, String msg, Throwable th) {
        logErrorWithThrowable(tag, msg, th);
    }

    public static void e(String tag, String msg, Throwable th) {
        logErrorWithThrowable(tag, msg, th);
    }

    public static void logWarn(String tag, String msg, Throwable th) {
        logWarnWithThrowable(tag, msg, th);
    }

    public static void w(String tag, String msg) {
        logWarn(tag, msg);
    }
}
