package com.wellatro.ads;

/**
 * Settings of the ad SDK layer: the ad platform app id and key, the app name shown by the
 * platform, debug logging and whether the platform may use the location.
 */
public class Config {
    public String appId = "";
    public String appKey = "";
    public String appName = "";
    public boolean debug;
    public boolean canUseLocation;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }
}
