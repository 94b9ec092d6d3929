package com.torbedor.iReader.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import com.torbedor.iReader.app.APP;

import java.io.File;

/**
 * Shared storage (the "SD card") and free space as the reader checks them before downloads.
 * Free-space checks look at the volume that holds the reader's work directory.
 */
public class StorageUtil {

    /** Below this many megabytes the reader stops downloading. */
    public static final long MIN_FREE_MB = 10;
    /** The space a book download asks for at least. */
    public static final long ENOUGH_FREE_MB = 50;

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdcardReady() {
        return isSdcardAvailable() && isWritable();
    }

    public static boolean isAvailable() {
        return isSdcardAvailable();
    }

    public static boolean isWritable() {
        File root = rootDir();
        return root != null && root.canWrite();
    }

    /** Shared storage is mounted (and, with needWrite, writable). */
    public static boolean isExternalStorageReady(boolean needWrite) {
        return isSdcardAvailable() && (!needWrite || isWritable());
    }

    private static File rootDir() {
        File dir = APP.getAppContext().getExternalFilesDir(null);
        return dir != null ? dir : APP.getAppContext().getFilesDir();
    }

    /** Root of shared storage, ending with "/". */
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /** The directory the reader may keep its big files in, ending with "/". */
    public static String getRootPath() {
        return getRootPath(APP.getAppContext());
    }

    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    /** Free megabytes on the reader's storage. */
    public static long getAvailableSizeMb() {
        File root = rootDir();
        root.mkdirs();
        StatFs fs = new StatFs(root.getAbsolutePath());
        return fs.getAvailableBytes() / (1024L * 1024L);
    }

    public static boolean hasEnoughSpace(long sizeMb) {
        return getAvailableSizeMb() > sizeMb;
    }

    public static boolean hasMinFreeSpace() {
        return hasEnoughSpace(MIN_FREE_MB);
    }

    public static boolean hasEnoughFreeSpace() {
        return hasEnoughSpace(ENOUGH_FREE_MB);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) APP.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
