package com.getui.gis.sdk;

import com.getui.gis.sdk.core.SdkConfig;

/**
 * Entry of the GeTui identity (GIS) SDK; the app reads the SDK version from it for its init
 * report.
 */
public final class GInsightManager {
    private static final GInsightManager INSTANCE = new GInsightManager();

    private GInsightManager() {
    }

    public static GInsightManager getInstance() {
        return INSTANCE;
    }

    public String version() {
        return SdkConfig.VERSION;
    }
}
