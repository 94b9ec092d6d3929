/*
 * Process-wide entry point built around a lazily created singleton that holds the current Config.
 * init stores the application context and config, then starts fetching remote configuration and
 * initializing the ad SDKs. createYDAd builds a loader facade over the SDK loaders available at
 * that moment.
 */
package com.wellatro.ads;

import android.content.Context;

import com.wellatro.ads.helper.LogUtils;
import com.wellatro.ads.network.business.helper.SdkInitHelper;
import com.wellatro.ads.utils.ContextUtils;
import com.wellatro.ads.utils.SystemUtil;

public class YDAdSdk {
    public static YDAdSdk instance;
    public Config config = new Config();

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static YDAdSdk getInstance() {
        if (instance == null) {
            synchronized (YDAdSdk.class) {
                if (instance == null) {
                    instance = new YDAdSdk();
                }
            }
        }
        return instance;
    }

    /***
     * 初始化SDK
     * @param context
     * @param config
     */
    public void init(Context context, Config config) {
        ContextUtils.init(context);
        // The config and its debug flag are applied before the log call below, so the init message
        // follows the new debug setting.
        innerSetConfig(config);
        LogUtils.d("YDAdSdk init " + SystemUtil.getProcessName(context));
        SdkInitHelper.fetchConfigAndInitSdks();
    }

    /**
     * Replaces the config without rerunning init; only the logging debug flag is reapplied.
     */
    public void setConfig(Config config){
        innerSetConfig(config);
    }

    /**
     * A null config is stored and then throws a NullPointerException at isDebug.
     */
    private void innerSetConfig(Config config) {
        this.config = config;
        LogUtils.setDebug(config.isDebug());
    }

    public String version() {
        return "";
    }

    /**
     * Each call builds a new YDAdImpl over the loaders that SDKManager returns at that moment.
     */
    public YDAd createYDAd() {
        return new YDAdImpl(SDKManager.getSdkLoaders());
    }

    /**
     * Returns an empty string when no config is held; the same applies to getAppKey.
     */
    public String getAppId() {
        if (config != null) {
            return config.getAppId();
        }
        return "";
    }

    public String getAppKey() {
        if (config != null) {
            return config.getAppKey();
        }
        return "";
    }

    public Config getConfig() {
        return config;
    }
}
