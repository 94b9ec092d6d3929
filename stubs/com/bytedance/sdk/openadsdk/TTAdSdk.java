package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for Pangle's TTAdSdk (an ad SDK, not served): init() keeps the configuration; the
 * stand-in serves no ads.
 */
public final class TTAdSdk {
    private static volatile TTAdConfig sConfig;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
