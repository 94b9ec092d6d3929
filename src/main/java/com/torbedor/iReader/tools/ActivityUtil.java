package com.torbedor.iReader.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.File;

/**
 * Other apps: whether they are installed (and new enough), opening them, installing downloaded
 * APKs, and the signature of an installed package.
 */
public class ActivityUtil {

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    /** Hex MD5 of the package's first signing certificate, or null. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            return signatures == null || signatures.length == 0 ? null : MD5.getMD5(signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return packageName != null && getPackageInfo(context, packageName) != null;
    }

    /** Installed with at least the given version code. */
    public static boolean isAppInstalled(Context context, String packageName, int minVersion) {
        return isAppInstalled(context, packageName) && getVersionCode(context, packageName) >= minVersion;
    }

    public static boolean isInstalled(Context context, String packageName, int minVersion) {
        return isAppInstalled(context, packageName, minVersion);
    }

    public static boolean isApkInstalled(Context context, String packageName, int minVersion) {
        return isAppInstalled(context, packageName, minVersion);
    }

    /** The file is an APK the package manager can read. */
    public static boolean isApkFileValid(Context context, String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return false;
        }
        return context.getPackageManager().getPackageArchiveInfo(filePath, 0) != null;
    }

    /** Hands the APK to the system installer. */
    public static void installApk(Context context, String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    /** Opens the app's launcher screen; false when it has none. */
    public static boolean launchApp(Context context, String packageName) {
        return launchApp(context, packageName, null);
    }

    /** Opens the app, handing it data (as the "data" extra) when given. */
    public static boolean launchApp(Context context, String packageName, String data) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (data != null) {
            intent.putExtra("data", data);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    public static boolean openApp(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    /** Opens the app when it is installed in at least that version. */
    public static boolean openInstalledApp(Context context, String packageName, int minVersion) {
        return isAppInstalled(context, packageName, minVersion) && launchApp(context, packageName);
    }

    /** Opens a link in whatever app handles it (browser, market, ...). */
    public static boolean openExternal(Context context, String url) {
        if (url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LOG.e(e);
            return false;
        }
    }
}
