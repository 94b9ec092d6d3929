package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for Pangle's TTAdSdk (an ad SDK, not served): init() keeps the configuration; the
 * stand-in serves no ads.
 */
public final class TTAdSdk {
    private static volatile TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }
}
