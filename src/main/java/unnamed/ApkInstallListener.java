/*
 * Reacts to a finished download. When auto-install is off it shows a toast with the file path;
 * otherwise it reads the archive's package info and either hands the file to ApkInstaller or
 * deletes it. onFileReady is the only callback with a body. installApk runs isInstallable, which
 * checks the path, then calls getPackageInfo, then isBlockedPackage on the parsed package name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.oppo.news.R;

import java.io.File;

public class ApkInstallListener implements TransferListener {
    public Context context;
    /**
     * When false, onFileReady only reports the saved path and never inspects or installs the file.
     */
    public boolean autoInstall;

    public ApkInstallListener(Context context, boolean autoInstall) {
        this.context = context;
        this.autoInstall = autoInstall;
    }

    @Override
    public void onMessage(final String messageCode, final String message) {

    }

    @Override
    public void onStart(final String fileName) {
    }

    @Override
    public void onSpeedUpdate(final String userSession, final long te, final long contentLength, final float percent) {
    }

    @Override
    public void onProgress(String userSession, long te, long contentLength, float percent) {

    }

    @Override
    public void onFileReady(String userSession, File file) {
        if (!autoInstall) {
            // The template receives the absolute path as its single format argument.
            ToastUtil.showToastIfNotEmpty(String.format(ResourceUtil.getString(R.string.template_download_success), file.getAbsolutePath()), true);
            return;
        }
        installApk(file.getAbsolutePath(), context);
    }

    public final PackageInfo getPackageInfo(Context context, String filePath) {
        PackageInfo info = null;
        try {
            // Any throwable from parsing the archive is caught, so a corrupt or unreadable file
            // yields null rather than an exception.
            info = context.getPackageManager().getPackageArchiveInfo(filePath, 16384);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return info;
    }

    public final boolean isBlockedPackage(String packageName) {
        // Null or empty names count as not blocked.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isBlocked = false;
        if ((packageName.contains("com.ss.android")) ||
                packageName.contains("com.netease.newsreader") ||
                packageName.contains("") ||
                packageName.contains("com.tencent.reading") ||
                packageName.contains("com.tencent.news")) {
            isBlocked = true;
        }

        return isBlocked;
    }

    public void installApk(String filePath, Context context) {
        // A file that fails the check is deleted, so a rejected download does not stay on disk; a
        // failed delete is only logged.
        boolean installable = isInstallable(context, filePath);
        if (!installable) {
            try {
                File file = new File(filePath);
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ApkInstaller.installApk(context, filePath, true);
        }
    }

    public final boolean isInstallable(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return false;
        }
        PackageInfo info = getPackageInfo(context, filePath);
        // unreadable archive
        if (info == null) {
            return false;
        }
        String pkgName = info.packageName;
        // A parsed archive with an empty package name is still treated as installable; otherwise
        // the name must not be blocked.
        return TextUtils.isEmpty(pkgName) || !isBlockedPackage(info.packageName);
    }

    @Override
    public void onStop(String userSession) {
    }

    @Override
    public void onComplete(String userSession, long te, long contentLength, float percent) {
    }
}
