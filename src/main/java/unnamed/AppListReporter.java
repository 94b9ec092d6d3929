package unnamed;

import android.text.TextUtils;

/**
 * Reports the installed apps once the home screen has started. AppListUtil gives nothing while
 * the app list switch is off or the app flags are not ready, and nothing is sent then.
 */
public final class AppListReporter {

    public AppListReporter() {
    }

    public static void report() {
        String apps = AppListUtil.getInstalledAppsInfo();
        if (!TextUtils.isEmpty(apps)) {
            AppInstallReporter.reportInstalled(apps);
        }
    }
}
