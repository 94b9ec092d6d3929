package com.wellatro.ads.utils;

import android.content.Context;

/**
 * The application context of the ad SDK layer, kept from YDAdSdk.init.
 */
public class ContextUtils {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
