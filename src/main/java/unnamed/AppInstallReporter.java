/*
 * Reports changes to installed apps as action events. The four wrappers differ only in the state
 * label they hand to report, which builds and sends the event.
 */
package unnamed;

import wellatro.data.rawlog.online.nano.OnlineAppInfo;

public final class AppInstallReporter {

    public static void reportNewInstalled(String installedApps) {
        report(installedApps, "new_installed_app");
    }

    public static void reportInstalled(String installedApps) {
        report(installedApps, "installed_app");
    }

    public static void reportDeleted(String installedApps) {
        report(installedApps, "deleted_app");
    }

    public static void reportReplaced(String installedApps) {
        report(installedApps, "replaced_app");
    }

    public static void report(String info, String state) {
        OnlineAppInfo onlineAppInfo = new OnlineAppInfo();
        // Each report carries the full current list of app labels next to the caller's string,
        // whatever the state; the event is then built with code 38 and sent at once.
        onlineAppInfo.installedAppNames = AppListUtil.getAppLabels();
        onlineAppInfo.installedApps = info;
        onlineAppInfo.installedState = state;
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(38);
        builder.setAppInfo(onlineAppInfo);
        builder.send();
    }

}
