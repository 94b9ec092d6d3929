package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.File;
import java.util.List;

/**
 * Entry of the app for installing downloaded APKs (client upgrades, advertised apps) and for
 * finding the APK a downloaded ad left on disk. Installing goes through ApkInstaller (transfer or
 * system installer); an ad install is reported as app_start_install first.
 */
public final class ApkInstaller2 {

    private ApkInstaller2() {
    }

    /**
     * Installs the APK at filePath; silent lets ApkInstaller use the transfer install where it
     * applies.
     */
    public static void install(String filePath, Context context, boolean silent) {
        if (TextUtils.isEmpty(filePath) || context == null) {
            return;
        }
        ApkInstaller.installApk(context, filePath, silent);
    }

    /**
     * Installs the APK an ad downloaded and reports the start of the install with its source
     * (installFrom); a null card installs without a report.
     */
    public static void install(Context context, String filePath, AdvertisementCard card, int installFrom) {
        if (TextUtils.isEmpty(filePath) || context == null) {
            return;
        }
        if (card != null) {
            AdReporter.reportAppStartInstall(card, installFrom);
        }
        ApkInstaller.installApk(context, filePath, true);
    }

    /** Same as install(Context, String, AdvertisementCard, int): the ad button's form. */
    public static void installApk(Context context, String filePath, AdvertisementCard card, int installFrom) {
        install(context, filePath, card, installFrom);
    }

    /**
     * Path of an existing APK file recorded for the ad's package (AdvertisementCardStore's file
     * records), or "" when there is none.
     */
    public static String findApkPath(AdvertisementCard card) {
        if (card == null) {
            return "";
        }
        List<String> paths = AdvertisementCardStore.listLocalFilePaths(card.getPackageName());
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return path;
            }
        }
        return "";
    }

    public static String getLocalApkPath(AdvertisementCard card) {
        return findApkPath(card);
    }

    public static String getApkFilePath(AdvertisementCard card) {
        return findApkPath(card);
    }

    public static String getDownloadedApkPath(AdvertisementCard card) {
        return findApkPath(card);
    }

    public static String getDownloadedPath(AdvertisementCard card) {
        return findApkPath(card);
    }

    /** Package name read from the APK file, or null when the file cannot be parsed. */
    public static String parsePackageName(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    /** Whether the downloaded update package is an APK of this app (it parses, same package). */
    public static boolean isValidApk(Context context, String apkPath) {
        String packageName = parsePackageName(context, apkPath);
        return packageName != null && packageName.equals(context.getPackageName());
    }
}
