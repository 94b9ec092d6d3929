package cn.jpush.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import cn.jpush.android.PushConfig;

/*
 * Stand-in for a part of the JPush SDK (not served): the push service's device helpers, a wake lock
 * held while it handles a network event, and the network state.
 */
public final class PushSettings {
    private static PowerManager.WakeLock wakeLock;

    private PushSettings() {
    }

    /** The service may run unless push was stopped (stop flag 1). */
    public static boolean isServiceAllowed(Context context) {
        return PushConfig.getStopFlag(context) == 0;
    }

    public static void onServiceCreate(Context context) {
        PushConfig.setSettingsEnabled(context, true);
    }

    public static void onServiceDestroy(Context context) {
        releaseWakeLock();
    }

    public static synchronized void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "jpush:service");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire(10000L);
    }

    public static synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** 1 on Wi-Fi, 2 on a mobile network, 0 without a network. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
