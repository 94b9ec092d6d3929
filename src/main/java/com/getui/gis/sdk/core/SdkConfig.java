package com.getui.gis.sdk.core;

/**
 * Settings of the GeTui identity (GIS) SDK: whether it may send requests, and its version.
 */
public final class SdkConfig {
    /** The SDK's version, sent as giVersion and reported by GInsightManager.version(). */
    public static final String VERSION = "2.1.0";
    /** Switched off, the SDK sends no request. */
    public static volatile boolean enabled = true;

    private SdkConfig() {
    }
}
