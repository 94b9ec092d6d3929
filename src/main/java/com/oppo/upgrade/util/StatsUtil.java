package com.oppo.upgrade.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Values of the "Ext-System" and "Ext-User" headers that the upgrade requests carry: the phone
 * (model, Android release, ROM, IMEI) and the user (account id, app version code), each joined
 * with "/".
 */
public final class StatsUtil {

    private StatsUtil() {
    }

    public static String getExtSystem(Context context) {
        return Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Util.getMobileRom(context) + "/" + Util.getIMEI(context);
    }

    public static String getExtUser(Context context, String account) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.debugMsg("getExtUser: " + e);
        }
        return account + "/" + versionCode;
    }
}
