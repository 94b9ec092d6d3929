package com.oppo.statistics.provider;

import android.content.Context;

import com.oppo.statistics.util.AccountUtil;
import com.oppo.statistics.util.ApkInfoUtil;
import com.oppo.statistics.util.SystemInfoUtil;

/**
 * Values of the "Ext-System" and "Ext-User" headers that other SDKs send: the phone (model,
 * Android release, ROM, IMEI) and the user (ssoid, app version code), each joined with "/".
 */
public final class HeaderProvider {

    private HeaderProvider() {
    }

    public static String getExtSystem(Context context) {
        return SystemInfoUtil.getModel() + "/" + SystemInfoUtil.getAndroidVersion() + "/"
                + SystemInfoUtil.getRomVersion() + "/" + SystemInfoUtil.getImei(context);
    }

    public static String getExtUser(Context context) {
        return AccountUtil.getSsoId(context) + "/" + ApkInfoUtil.getVersionCode(context);
    }
}
