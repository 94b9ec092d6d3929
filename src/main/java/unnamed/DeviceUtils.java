package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device facts for reports and anti-spam checks: identifiers (device id, Android id, serial, SIM
 * subscriber id, Wi-Fi MAC), the anti-fraud SDK's black box token, and screen facts (tablet,
 * translucent bars). Values that need the phone permission are read again by
 * {@link #refreshPhoneInfo(Context)} once it is granted; without it they are "".
 */
public final class DeviceUtils {

    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private static volatile String subscriberId;
    private static volatile String blackBox = "";

    private DeviceUtils() {
    }

    private static Context context() {
        return ContextHolder4.getContext();
    }

    // ---- identifiers ----

    public static String getDeviceId() {
        return AppConfig.getInstance().getDeviceId();
    }

    /** A one-way form (MD5 hex) of a device token, as reports carry it. */
    public static String encodeDeviceId(String token) {
        return TextUtils.isEmpty(token) ? "" : HexMd5Util.md5(token);
    }

    @SuppressLint("HardwareIds")
    public static String getSerialNumber() {
        String serial = Build.SERIAL;
        return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        Context context = context();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The SIM's subscriber id, read once the phone permission was granted; "" without it. */
    public static String getSubscriberId() {
        String id = subscriberId;
        if (id == null) {
            id = readSubscriberId(context());
            subscriberId = id;
        }
        return id;
    }

    /** Reads the phone details again, after the phone permission was granted. */
    public static void refreshPhoneInfo(Context context) {
        subscriberId = readSubscriberId(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readSubscriberId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The Wi-Fi MAC address, or the placeholder Android gives apps when it hides it. */
    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        Context context = context();
        if (context == null) {
            return DEFAULT_MAC;
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return TextUtils.isEmpty(mac) ? DEFAULT_MAC : mac;
        } catch (SecurityException e) {
            return DEFAULT_MAC;
        }
    }

    /** The source parameter of a report made in a channel: the channel's id ("" for none). */
    public static String getChannelParam(String channelId) {
        return channelId == null ? "" : channelId;
    }

    // ---- anti-fraud token ----

    /** Keeps the black box token that the anti-fraud SDK handed over. */
    public static void setBlackBox(String token) {
        blackBox = token == null ? "" : token;
    }

    /** The anti-fraud token sent with logins; "" until the SDK has delivered one. */
    public static String getFmAgentToken() {
        return blackBox;
    }

    // ---- screen ----

    /** True on a large screen (sw600dp and up in Android's size classes). */
    public static boolean isTablet() {
        Context context = context();
        if (context == null) {
            return false;
        }
        int layout = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Translucent status and navigation bars exist from Android 4.4 on. */
    public static boolean isTranslucentSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
