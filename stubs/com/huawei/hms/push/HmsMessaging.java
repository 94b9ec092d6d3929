package com.huawei.hms.push;

import android.content.Context;

/*
 * Stand-in for Huawei HMS Push's HmsMessaging (a push SDK, not served): the push switches of the
 * app. It keeps them; no push channel is opened.
 */
public class HmsMessaging {
    private static volatile HmsMessaging sInstance;
    private volatile boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HmsMessaging.class) {
                if (sInstance == null) {
                    sInstance = new HmsMessaging();
                }
            }
        }
        return sInstance;
    }

    /** Whether the SDK fetches a push token by itself at start. */
    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
