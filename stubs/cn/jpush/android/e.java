package cn.jpush.android;

import android.content.Context;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): whether the SDK is set up in this
 * app (a), and the icon its notifications show (b, the app's icon).
 */
public final class e {
    public static int b = android.R.drawable.stat_notify_chat;

    private e() {
    }

    public static boolean a(Context context) {
        if (context.getApplicationInfo().icon != 0) {
            b = context.getApplicationInfo().icon;
        }
        return PushConstants.checkConfig(context);
    }
}
