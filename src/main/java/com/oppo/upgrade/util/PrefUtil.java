package com.oppo.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.oppo.upgrade.model.UpgradeInfo;

/**
 * The upgrade SDK's stored state (SharedPreferences "upgrade_sdk"): the download folder, the
 * offered version (URL, sizes, MD5s of the APK and the patch) and the progress of its download.
 */
public final class PrefUtil {
    private static final String PREFS = "upgrade_sdk";
    private static final String KEY_APP_DIR = "app_dir";
    private static final String KEY_NEW_VERSION_CODE = "new_version_code";
    private static final String KEY_NEW_VERSION_NAME = "new_version_name";
    private static final String KEY_APK_URL = "apk_url";
    private static final String KEY_NEW_APK_FILE_SIZE = "new_apk_file_size";
    private static final String KEY_FILE_MD5 = "file_md5";
    private static final String KEY_PATCH_FILE_URL = "patch_file_url";
    private static final String KEY_PATCH_FILE_SIZE = "patch_file_size";
    private static final String KEY_PATCH_FILE_MD5 = "patch_file_md5";
    private static final String KEY_DOWNLOAD_PROGRESS = "download_progress";
    private static final String KEY_DOWNLOAD_SIZE = "download_size";
    private static final String KEY_DOWNLOAD_FILE_SIZE = "download_file_size";
    private static final String KEY_DOWNLOAD_STATUS = "download_status";

    private PrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void setAppDir(Context context, String dir) {
        prefs(context).edit().putString(KEY_APP_DIR, dir).apply();
    }

    public static String getAppDir(Context context) {
        return prefs(context).getString(KEY_APP_DIR, context.getFilesDir().getAbsolutePath());
    }

    public static void saveUpgradeInfo(Context context, UpgradeInfo info) {
        prefs(context).edit()
                .putInt(KEY_NEW_VERSION_CODE, info.versionCode)
                .putString(KEY_NEW_VERSION_NAME, info.versionName)
                .putString(KEY_APK_URL, info.apkUrl)
                .putLong(KEY_NEW_APK_FILE_SIZE, info.apkFileSize)
                .putString(KEY_FILE_MD5, info.apkFileMD5)
                .putString(KEY_PATCH_FILE_URL, info.patchUrl)
                .putInt(KEY_PATCH_FILE_SIZE, info.patchSize)
                .putString(KEY_PATCH_FILE_MD5, info.patchMD5)
                .apply();
    }

    /** Forgets the offered version and the progress of its download. */
    public static void removeOldUpgradeInfo(Context context) {
        prefs(context).edit()
                .remove(KEY_NEW_VERSION_CODE).remove(KEY_NEW_VERSION_NAME).remove(KEY_APK_URL)
                .remove(KEY_NEW_APK_FILE_SIZE).remove(KEY_FILE_MD5).remove(KEY_PATCH_FILE_URL)
                .remove(KEY_PATCH_FILE_SIZE).remove(KEY_PATCH_FILE_MD5).remove(KEY_DOWNLOAD_PROGRESS)
                .remove(KEY_DOWNLOAD_SIZE).remove(KEY_DOWNLOAD_FILE_SIZE).remove(KEY_DOWNLOAD_STATUS)
                .apply();
    }

    /** Version code of the offered version, -1 when none is stored. */
    public static int getNewVersionCode(Context context) {
        return prefs(context).getInt(KEY_NEW_VERSION_CODE, -1);
    }

    public static String getApkUrl(Context context) {
        return prefs(context).getString(KEY_APK_URL, null);
    }

    public static long getNewApkFileSize(Context context) {
        return prefs(context).getLong(KEY_NEW_APK_FILE_SIZE, 0);
    }

    public static String getFileMD5(Context context) {
        return prefs(context).getString(KEY_FILE_MD5, "");
    }

    /** Progress of the download in percent, as text ("0" when none). */
    public static String getDownloadProgress(Context context) {
        return prefs(context).getString(KEY_DOWNLOAD_PROGRESS, "0");
    }

    public static void setDownloadProgress(Context context, int progress) {
        prefs(context).edit().putString(KEY_DOWNLOAD_PROGRESS, String.valueOf(progress)).apply();
    }

    /** Bytes downloaded so far, as text ("0" when none). */
    public static String getDownloadSize(Context context) {
        return prefs(context).getString(KEY_DOWNLOAD_SIZE, "0");
    }

    public static void setDownloadSize(Context context, long size) {
        prefs(context).edit().putString(KEY_DOWNLOAD_SIZE, String.valueOf(size)).apply();
    }

    public static void setDownloadFileSize(Context context, long size) {
        prefs(context).edit().putLong(KEY_DOWNLOAD_FILE_SIZE, size).apply();
    }

    public static void setDownloadStatus(Context context, int status) {
        prefs(context).edit().putInt(KEY_DOWNLOAD_STATUS, status).apply();
    }

    public static void removeDownloadProgress(Context context) {
        remove(context, KEY_DOWNLOAD_PROGRESS);
        remove(context, KEY_DOWNLOAD_SIZE);
    }

    public static void removeDownloadFileSize(Context context) {
        remove(context, KEY_DOWNLOAD_FILE_SIZE);
    }

    public static void removeNewVersionCode(Context context) {
        remove(context, KEY_NEW_VERSION_CODE);
    }

    public static void removeDownloadStatus(Context context) {
        remove(context, KEY_DOWNLOAD_STATUS);
    }

    public static void removeFileMD5(Context context) {
        remove(context, KEY_FILE_MD5);
    }

    public static void removeNewApkFileSize(Context context) {
        remove(context, KEY_NEW_APK_FILE_SIZE);
    }

    public static void removePatchFileUrl(Context context) {
        remove(context, KEY_PATCH_FILE_URL);
    }

    public static void removePatchFileSize(Context context) {
        remove(context, KEY_PATCH_FILE_SIZE);
    }

    public static void removePatchFileMD5(Context context) {
        remove(context, KEY_PATCH_FILE_MD5);
    }
}
