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

    /**
     * Every report also carries the full current list of installed app names, and the state string
     * tells the four kinds apart.
     */
    public static void report(String info, String state) {
        OnlineAppInfo onlineAppInfo = new OnlineAppInfo();
        onlineAppInfo.installedAppNames = AppListUtil.getInstalledAppNames();
        onlineAppInfo.installedApps = info;
        onlineAppInfo.installedState = state;
        OnlineLog.LogBuilder builder = new OnlineLog.LogBuilder(38);
        builder.setData(onlineAppInfo);
        builder.send();
    }

}
