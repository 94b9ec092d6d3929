package cn.shuzilm.core;

import android.content.Context;

/*
 * Stand-in for Shuzilm's device-fingerprint SDK entry point (a vendor SDK, not served): go()
 * would report the device to the vendor's server. The stand-in keeps the key it was started
 * with and reports nothing.
 */
public final class Main {
    private static volatile String sKey;

    private Main() {
    }

    public static void go(Context context, String key, String message) {
        sKey = key;
    }
}
