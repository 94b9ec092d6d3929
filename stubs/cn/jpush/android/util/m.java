package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.service.LocalNotificationManager;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): after the device starts, shows the
 * local notifications whose time passed while it was off.
 */
public final class m {
    private m() {
    }

    public static void c(Context context) {
        LocalNotificationManager.getInstance(context).checkPending(context);
    }
}
