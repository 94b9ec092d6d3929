package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.PushConfig;
import cn.jpush.android.PushConstants;
import cn.jpush.android.data.c;
import cn.jpush.android.util.StringUtils;

/*
 * Stand-in for a part of the JPush SDK (not served): starts the push and download services with
 * their commands (the actions and extras of their own string tables), and keeps whether push was
 * running, to restart it after the device starts.
 */
public final class ServiceInterface {
    private static final String PREFS = "cn.jpush.android.service";

    private ServiceInterface() {
    }

    public static void setPushRunning(Context context, boolean running) {
        prefs(context).edit().putBoolean("push_running", running).apply();
    }

    /** An app may start push once the SDK has its app key. */
    public static boolean canStartPush(Context context) {
        return !StringUtils.isEmpty(PushConstants.appKey);
    }

    /** Downloads a pushed app or rich media. */
    public static void a(Context context, c task) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.strings[1], task);
        context.startService(intent);
    }

    /** Restarts push if it was running and the app did not stop it. */
    public static void b(Context context) {
        if (prefs(context).getBoolean("push_running", false) && !e(context)) {
            context.startService(new Intent(context, PushService.class));
        }
    }

    /** Starts the push service after a delay in milliseconds. */
    public static void c(final Context context, int delay) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> b(app), delay);
    }

    /** Whether the app stopped push. */
    public static boolean e(Context context) {
        return PushConfig.getStopFlag(context) == 1;
    }

    /** The network came up. */
    public static void f(Context context) {
        sendNetworkState(context, ConnectionState.a);
    }

    /** The network went down. */
    public static void g(Context context) {
        sendNetworkState(context, ConnectionState.b);
    }

    private static void sendNetworkState(Context context, ConnectionState state) {
        if (e(context)) {
            return;
        }
        Intent intent = new Intent(context, PushService.class);
        intent.setAction(PushService.strings[58]);
        intent.putExtra(PushService.strings[41], state.name());
        context.startService(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
