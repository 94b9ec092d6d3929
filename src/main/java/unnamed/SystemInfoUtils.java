package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * System facts that FtIntegrity adds to its device report: CPU ABIs, boot id, VPN use, root and
 * installed hooking frameworks. Each getter gives null where the fact can't be read, so
 * FtIntegrity drops the key.
 */
public final class SystemInfoUtils {
    /** Places where an su binary is found on rooted devices. */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"
    };
    /** Packages of hooking frameworks (Xposed and its successors, Substrate). */
    private static final String[] HOOK_FRAMEWORK_PACKAGES = {
            "de.robv.android.xposed.installer", "org.meowcat.edxposed.manager", "org.lsposed.manager",
            "com.saurik.substrate", "io.va.exposed", "me.weishu.exp"
    };

    private SystemInfoUtils() {
    }

    /** The device's supported ABIs, most preferred first, comma-joined (e.g. "arm64-v8a,armeabi-v7a"). */
    public static String getAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis == null || abis.length == 0) {
            return null;
        }
        return TextUtils.join(",", abis);
    }

    /** The kernel's id of the current boot (changes on every reboot); null when unreadable. */
    public static String getBootId() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"));
            String line = reader.readLine();
            return line != null ? line.trim() : null;
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.INSTANCE.closeQuietly(reader);
        }
    }

    /** Whether the active network goes through a VPN; null without a connectivity service. */
    public static Boolean isVpn(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return null;
            }
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** 1 when an su binary exists (the device is rooted), else 0. */
    public static int getRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    /** Comma-joined packages of the hooking frameworks installed on the device, "" for none. */
    public static String getTmprFw(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        StringBuilder found = new StringBuilder();
        for (String pkg : HOOK_FRAMEWORK_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                if (found.length() > 0) {
                    found.append(',');
                }
                found.append(pkg);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return found.toString();
    }
}
