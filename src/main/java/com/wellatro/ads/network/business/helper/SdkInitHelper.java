package com.wellatro.ads.network.business.helper;

import android.content.Context;

import com.wellatro.ads.Config;
import com.wellatro.ads.SDKManager;
import com.wellatro.ads.YDAdSdk;
import com.wellatro.ads.csj.CsjAdSdk;
import com.wellatro.ads.helper.LogUtils;
import com.wellatro.ads.utils.ContextUtils;

/**
 * Sets up the ad platform SDKs with the config given to YDAdSdk.init (the platform app id, app
 * name and key) and registers them with SDKManager, so YDAdImpl can load from them.
 */
public class SdkInitHelper {

    public static void fetchConfigAndInitSdks() {
        Context context = ContextUtils.getContext();
        Config config = YDAdSdk.getInstance().getConfig();
        if (context == null || config == null) {
            LogUtils.d("SdkInitHelper: no context or config, ad sdks not initialized");
            return;
        }
        CsjAdSdk csj = new CsjAdSdk(context);
        csj.init(context, config, config.getAppId(), config.getAppName(), config.getAppKey());
        SDKManager.register(CsjAdSdk.SDK_TAG, csj);
    }
}
