/*
 * Installs an APK from a file path. installApk first sets the file mode to 644, then either hands
 * the path to InstallTransferActivity or opens the platform package installer with an ACTION_VIEW
 * intent. shouldUseTransferInstall chooses the transfer route only when silent install is
 * requested, the API level is 25 or lower, UrlListHolder has URLs, and both the stored VPN-connect
 * count and installStartCount are below minInstallThreshold. installStartCount is shared, mutable
 * static state that this route check reads.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.wellatro.ad.install.InstallTransferActivity;

import java.io.File;

public class ApkInstaller {

    /**
     * The limit is 20 when debug logging is on and 3 otherwise; shouldUseTransferInstall compares
     * both of its counters against it.
     */
    public final static int minInstallThreshold = LogUtils3.isDebugEnabled()? 20 : 3;

    /**
     * 安装次数
     */
    public static int installStartCount = 0;

    public static void installApk(Context context, String filePath, boolean enableSilentInstall) {
        FilePermissionUtil.chmod(filePath, "644");
        // The transfer activity is used only when the caller asks for it and the route check also
        // passes; in every other case the system installer is opened.
        if (enableSilentInstall && shouldUseTransferInstall()) {
            InstallTransferActivity.start(context, filePath);
        } else {
            openApkWithSystemInstaller(context, filePath);
        }
    }

    public static void openApkWithSystemInstaller(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT == 23 && !RomUtil.isXiaomiDevice()) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(context, PackageNameUtil.prefixWithPackageName(context, "DownloadProvider"), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start even when the context passed in is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils3.logException(e);
            ToastUtil2.showToast(ContextHolder4.getContext(), "未找到系统安装程序");
        }
    }

    /**
     * 低于 Android 8 且次数低于阈值时使用中转安装,其余一律采用系统安装
     */
    public static boolean shouldUseTransferInstall() {
        // Anything above N_MR1, meaning API 26 and later, always goes to the system installer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return false;
        }
        if (!UrlListHolder.getInstance().hasUrls()) {
            return false;
        }
        // Both counters must be under the limit. For example, with a threshold of 3, a VPN count
        // of 2 and an installStartCount of 0 give true, while a count of 3 gives false.
        return (UserPreferences.getInstance().getVpnConnectTimes() < minInstallThreshold &&
                installStartCount < minInstallThreshold);
    }
}
