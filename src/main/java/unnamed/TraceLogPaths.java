/*
 * Picks the directory for a process's trace logs. It uses external storage when both storage
 * permissions are held and the media is mounted, and the app's cache directory otherwise. Either
 * way the path ends in processName/trace_log. Only the path string is built; no directory is
 * created here.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class TraceLogPaths {

    public static String getTraceLogDir(Context context, String processName) {
        String dir = null;
        // save trace logs in external dir if possible
        if (hasStoragePermission(context)) {
            String state = "";
            // A NullPointerException leaves state as an empty string, which fails the mounted
            // check and leads to internal storage.
            try {
                state = Environment.getExternalStorageState();
            } catch (NullPointerException e) {
                // avoid null pointer exception
            }
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                dir = getExternalTraceLogDir(processName);
            }
        }

        // dir is still null here whenever permission is missing or storage is not mounted.
        if (TextUtils.isEmpty(dir)) {
            // save trace logs in internal dir deal with some phones which have no external storage
            dir = getInternalTraceLogDir(context, processName);
        }

        return dir;
    }

    public static String getExternalTraceLogDir(String processName) {
        // Example: a storage root of /sdcard and the process name main give
        // /sdcard/main/trace_log.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
                + processName + File.separatorChar + "trace_log";
    }

    public static String getInternalTraceLogDir(Context context, String processName) {
        String dir = context.getCacheDir().getAbsolutePath();
        // If getCacheDir gives an empty path, the method falls back to a fixed path under
        // /data/data built from the package name.
        if (TextUtils.isEmpty(dir)) {
            dir = "/data/data/" + context.getPackageName() + "/cache";
        }
        return dir + File.separatorChar + processName + File.separatorChar + "trace_log";
    }

    public static boolean hasStoragePermission(Context context) {
        // Below Android M (API 23) the SDK check alone makes each flag true. From M onward, both
        // write and read permission must be granted for the method to return true.
        boolean hasWritePermission = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ||
                (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean hasReadPermission = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ||
                (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        return hasWritePermission && hasReadPermission;
    }
}
