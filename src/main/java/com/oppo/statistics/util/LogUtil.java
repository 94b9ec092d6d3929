/*
 * Wraps Android logging behind the static isDebug switch, which every d, e, i and w call checks
 * first, so nothing is logged while it is false. Crash text can also be appended to a dated file
 * on external storage. That path ignores isDebug and reports its own failures straight to Log.e.
 */
package com.oppo.statistics.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;

public class LogUtil {
	
    public static boolean isDebug = false;

    public static final String LOG_DIR = "nearme_statistics_sdk_log";

    public static void setDebug(boolean mode) {
        isDebug = mode;
    }

    public static boolean getDebug() {
        return isDebug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, Exception e) {
        if (isDebug) {
            Log.e(tag, getStackTrace(e));
        }
    }

    public static void e(Exception e) {
        if (isDebug) {
            Log.e(ConstantsUtil.TAG, getStackTrace(e));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    public static void saveCrashInfo2File(Throwable e) {
        String exeString = getStackTrace(e);
        saveCrashInfo2File(exeString);
    }

    /**
     * Prints the throwable into an in-memory writer and returns the text, closing the writer even
     * if printing throws.
     */
    public static String getStackTrace(Throwable e) {
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        try {
            e.printStackTrace(pw);
            return errors.toString();
        } finally {
            pw.close();
        }
    }

    public static void saveCrashInfo2File(String exeString) {
        try {
            // One file per value of TimeInfoUtil.getFormatDate(), so crashes with the same
            // formatted date share a file.
            String filename = TimeInfoUtil.getFormatDate() + ".txt";
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + LOG_DIR
                    + File.separator;
            String fileNamePath = path + filename;
            File file = new File(fileNamePath);

            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // Seeking to the end appends each entry after earlier ones instead of overwriting the
            // file.
            raf.seek(raf.length());
            // Each entry starts with a time line from getLogHeadInfo, followed by the stack text.
            raf.write(getLogHeadInfo().getBytes());
            raf.write(exeString.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e(ConstantsUtil.TAG, "LogUtil-saveCrashInfo2File: " + e.toString());
        }
    }

    public static String getLogHeadInfo() {
        return TimeInfoUtil.getFormatTime() + "\n";
    }
}
