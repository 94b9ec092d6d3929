/*
 * Appends timestamped info, warning and error lines to a file on external storage while logging is
 * enabled, and echoes warnings and errors to Logcat. The file is opened lazily on the first log
 * call, after deleting any existing copy. All three log methods are synchronized on the class, so
 * their seek-then-write appends do not interleave.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class VlogLogger {
    public static RandomAccessFile logFile = null;
    public static boolean initialized = false;
    public static boolean enabled;

    public static void openLogFile() {
        if (initialized) {
            return;
        }
        // The flag is set before opening, so a failed open is never retried; logFile then stays
        // null and every later write is skipped.
        initialized = true;
        File file = new File("/mnt/sdcard/vlog.txt");
        if (file.exists()) {
            file.delete();
        }
        try {
            // Mode rws makes each write update file content and metadata synchronously on the
            // device.
            logFile = new RandomAccessFile(file.getAbsolutePath(), "rws");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public synchronized static void logInfo(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(msg)) {
                msg = "Null";
            }
            openLogFile();
            try {
                if (logFile != null) {
                    // Seeking to the current length before each write makes it an append.
                    logFile.seek(logFile.length());
                    logFile.write((formatTimestamp() + "/info:" + tag + "\t" + msg + "\n").getBytes());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatTimestamp() {
        // hh is the 12-hour field with no AM/PM marker, so 14:04:05 prints as 02:04:05, the same
        // as that time in the morning.
        SimpleDateFormat format = new SimpleDateFormat("MMdd hh:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    public synchronized static void logWarn(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(msg)) {
                msg = "Null";
            }
            openLogFile();
            Log.w(tag, msg);
            try {
                if (logFile != null) {
                    logFile.seek(logFile.length());
                    logFile.write((formatTimestamp() + "/warn:" + tag + "\t" + msg + "\n").getBytes());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized static void logError(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(msg)) {
                msg = "Null";
            }
            openLogFile();
            Log.e(tag, msg);
            try {
                if (logFile != null) {
                    logFile.seek(logFile.length());
                    logFile.write((formatTimestamp() + "/err:" + tag + "\t" + msg + "\n").getBytes());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        VlogLogger.enabled = enabled;
    }

}
