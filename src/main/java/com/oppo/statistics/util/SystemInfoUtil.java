package com.oppo.statistics.util;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

/**
 * Phone data for the record headers: model, Android release, ColorOS and ROM version, IMEI,
 * carrier and region. A phone whose region is not China runs the export ("Wx") build, which
 * uses the foreign statistics servers and encrypts its uploads.
 */
public final class SystemInfoUtil {

    private SystemInfoUtil() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** ColorOS version (ro.build.version.opporom), "0" when not on ColorOS. */
    public static String getOsVersion() {
        return SystemProperties.get("ro.build.version.opporom", "0");
    }

    public static String getRomVersion() {
        return SystemProperties.get("ro.build.display.id", "0");
    }

    /** Region of the phone (persist.sys.oppo.region), "CN" when not set. */
    public static String getRegion() {
        return SystemProperties.get("persist.sys.oppo.region", "CN");
    }

    public static boolean isWxVersion(Context context) {
        return !"CN".equalsIgnoreCase(getRegion());
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "0" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "0";
        }
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null || name.isEmpty() ? "none" : name;
    }
}
