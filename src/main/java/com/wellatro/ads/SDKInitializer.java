package com.wellatro.ads;

import android.content.Context;

/**
 * An ad platform SDK that must be set up once before it loads ads.
 */
public interface SDKInitializer {
    void init(Context context, Config config, String touTiaoAppId, String appName, String appSecret);
}
