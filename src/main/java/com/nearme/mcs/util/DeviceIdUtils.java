package com.nearme.mcs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * The device id the SDK sends with every request: the phone's IMEI when it may be read and is
 * valid, otherwise an id made once from the time ({@link DeviceInfo#generateImei}) and kept in the
 * SDK's preferences, so that the same device always reports the same id.
 */
public final class DeviceIdUtils {
    private static final String KEY_GENERATED_ID = "generatedDeviceId";
    private static String cachedId;

    private DeviceIdUtils() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (cachedId != null) {
            return cachedId;
        }
        String imei = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                imei = telephony.getDeviceId();
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            McsLog.logWarn(DeviceInfo.TAG, "imei not readable: " + e);
        }
        if (imei == null || !DeviceInfo.isValidImei(imei)) {
            SharedPreferences prefs = McsPrefs.getPrefs(context);
            imei = prefs.getString(KEY_GENERATED_ID, null);
            if (imei == null) {
                imei = DeviceInfo.generateImei();
                prefs.edit().putString(KEY_GENERATED_ID, imei).apply();
            }
        }
        cachedId = imei;
        return imei;
    }
}
