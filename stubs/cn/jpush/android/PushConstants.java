package cn.jpush.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/*
 * Stand-in for a part of the JPush SDK (not served): the push service's process-wide state and the
 * app key that the manifest's JPUSH_APPKEY meta-data gives.
 */
public final class PushConstants {
    /** Meta-data name of the app key in the manifest. */
    public static final String META_APP_KEY = "JPUSH_APPKEY";

    public static volatile boolean serviceRunning;
    public static volatile String appKey = "";
    /** Connection status, shown in the service's log. */
    public static volatile int status;
    public static volatile boolean keepAliveEnabled;

    private PushConstants() {
    }

    /** Reads the app key; true when the manifest gives one, so that the service may run. */
    public static boolean checkConfig(Context context) {
        PushConfig.init(context);
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String key = meta == null ? null : meta.getString(META_APP_KEY);
            if (key == null || key.trim().isEmpty()) {
                return false;
            }
            appKey = key.trim();
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
