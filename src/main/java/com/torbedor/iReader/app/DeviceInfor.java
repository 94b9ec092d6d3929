package com.torbedor.iReader.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * What the reader knows about the device: screen size and class, model, a stable device id, the
 * SIM operator and the network type.
 */
public class DeviceInfor {

    /** Screen diagonal, rounded to whole inches. */
    public enum Level {
        TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN
    }

    public enum ScreenType {
        PHONE, PAD
    }

    public static final String mModelNumber = Build.MODEL;
    public static ScreenType mScreenType = ScreenType.PHONE;

    private static final String PREFS = "ireader_device";
    private static final String KEY_DEVICE_ID = "device_id";
    private static String sDeviceId;

    static {
        try {
            mScreenType = getScreenInch().ordinal() >= Level.SEVEN.ordinal() ? ScreenType.PAD : ScreenType.PHONE;
        } catch (RuntimeException e) {
            // no context yet: stay a phone
        }
    }

    private static DisplayMetrics metrics(Context context) {
        return (context == null ? APP.getAppContext() : context).getResources().getDisplayMetrics();
    }

    public static int DisplayWidth() {
        return metrics(null).widthPixels;
    }

    public static int DisplayWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int DisplayHeight() {
        return metrics(null).heightPixels;
    }

    public static int DisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The screen's diagonal class from its size in pixels and its density. */
    public static Level getScreenInch() {
        DisplayMetrics dm = metrics(null);
        double w = dm.widthPixels / (double) (dm.xdpi > 0 ? dm.xdpi : dm.densityDpi);
        double h = dm.heightPixels / (double) (dm.ydpi > 0 ? dm.ydpi : dm.densityDpi);
        int inch = (int) Math.round(Math.sqrt(w * w + h * h));
        if (inch <= 2) {
            return Level.TWO;
        }
        if (inch >= 10) {
            return Level.TEN;
        }
        return Level.values()[inch - 2];
    }

    /** Screen resolution as sent to the server (p5), e.g. "1080x1920". */
    public static String getLCDType() {
        DisplayMetrics dm = metrics(null);
        int w = Math.min(dm.widthPixels, dm.heightPixels);
        int h = Math.max(dm.widthPixels, dm.heightPixels);
        return w + "x" + h;
    }

    /**
     * A stable id of this install: made once at random and kept in the reader's preferences (the
     * phone's IMEI is not readable by ordinary apps).
     */
    public static synchronized String getDeviceId() {
        if (sDeviceId == null) {
            SharedPreferences sp = APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            sDeviceId = sp.getString(KEY_DEVICE_ID, null);
            if (sDeviceId == null) {
                sDeviceId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, sDeviceId).apply();
            }
        }
        return sDeviceId;
    }

    /** The device id the reader sends in place of the IMEI. */
    public static String getIMEI() {
        String imei = getOriginIMEI();
        return imei == null || imei.length() == 0 ? getDeviceId() : imei;
    }

    /** The phone's own IMEI where the system gives it out, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getOriginIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) APP.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** Operator code of the SIM (MCC+MNC), or "" without a SIM. */
    public static String getSimType() {
        try {
            TelephonyManager tm = (TelephonyManager) APP.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }

    /** Current network type (see {@link Device}). */
    public static int getNetType(Context context) {
        return Device.readNetType(context == null ? APP.getAppContext() : context);
    }

    /** Same as {@link #getNetType(Context)}: asks the system now. */
    public static int getNetTypeImmediately(Context context) {
        return getNetType(context);
    }

    /** The network type found by the last check (checks now when there was none yet). */
    public static int getLastNetType(Context context) {
        return Device.lastNetType() == Device.NET_NONE ? getNetType(context) : Device.lastNetType();
    }
}
