package com.torbedor.iReader.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The reader's identity towards its server (version, app and channel ids, the fixed p-parameters
 * of its URLs) and the network state it asks for before every request.
 *
 * Network types: -1 no network, 3 Wi-Fi, 0 2G, 1 3G, 2 4G or better (also other links).
 */
public class Device {

    /** Version of the reader core, sent as p3 and stored with per-version flags. */
    public static final String APP_UPDATE_VERSION = "730";
    /** Id of this reader build towards its server. */
    public static final String APP_ID = "ireader_embed";
    /** Distribution channel of this build. */
    public static final String CHANNEL_ID = "108001";
    /** The p2 URL parameter: the channel. */
    public static final String P2 = CHANNEL_ID;
    /** The p4 URL parameter: the client platform. */
    public static final String P4_PARAM = "android";

    public static final int NET_NONE = -1;
    public static final int NET_2G = 0;
    public static final int NET_3G = 1;
    public static final int NET_4G = 2;
    public static final int NET_WIFI = 3;

    private static int sLastNetType = NET_NONE;

    /** Current network type (see the class comment). */
    public static int getNetType() {
        return DeviceInfor.getNetType(APP.getAppContext());
    }

    /** Same as {@link #getNetType()}. */
    public static int getNetworkType() {
        return getNetType();
    }

    /** Same as {@link #getNetType()}. */
    public static int getState() {
        return getNetType();
    }

    public static String getVersionId() {
        return APP_UPDATE_VERSION;
    }

    public static String getChannelId() {
        return CHANNEL_ID;
    }

    static int readNetType(Context context) {
        int type = NET_NONE;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = NET_WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = mobileClass(info.getSubtype());
                } else {
                    type = NET_4G;
                }
            }
        } catch (SecurityException e) {
            // no ACCESS_NETWORK_STATE: report the last known state
            return sLastNetType;
        }
        sLastNetType = type;
        return type;
    }

    static int lastNetType() {
        return sLastNetType;
    }

    private static int mobileClass(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NET_3G;
            default:
                return NET_4G;
        }
    }
}
