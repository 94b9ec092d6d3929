package cn.jiguang.api;

import android.content.Context;

/*
 * Stand-in for JCore's JCoreInterface (the Jiguang core SDK is not served): setWakeEnable says
 * whether the SDK may wake other apps' services; the stand-in keeps the setting and wakes none.
 */
public final class JCoreInterface {
    private static volatile boolean sWakeEnable = true;

    private JCoreInterface() {
    }

    public static void setWakeEnable(Context context, boolean enable) {
        sWakeEnable = enable;
    }

    public static boolean getWakeEnable() {
        return sWakeEnable;
    }
}
