package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells whether another app is installed (to open it instead of a web page, or to hide an offer
 * for it). scan() reads the list of installed packages in the background and keeps it; a package
 * not in that list is still looked up in the package manager, so a fresh install is seen too.
 */
public final class InstalledAppScanner {

    private static final Set<String> installed = Collections.synchronizedSet(new HashSet<String>());

    private InstalledAppScanner() {
    }

    /** Reads the installed packages on a background thread. */
    public static void scan() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                Context context = ContextHolder4.getContext();
                if (context == null) {
                    return;
                }
                try {
                    List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
                    Set<String> names = new HashSet<>();
                    for (PackageInfo info : packages) {
                        names.add(info.packageName);
                    }
                    synchronized (installed) {
                        installed.clear();
                        installed.addAll(names);
                    }
                } catch (Exception e) {
                    LogUtils3.e(e);
                }
            }
        });
    }

    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (installed.contains(packageName)) {
            return true;
        }
        Context context = ContextHolder4.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed.add(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return isInstalled(packageName);
    }

    public static boolean isPackageInstalled(String packageName) {
        return isInstalled(packageName);
    }
}
