package com.wellatro.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ad platform SDKs that were set up (SdkInitHelper), by SDK tag, in the order they were
 * added; YDAdImpl loads ads from them.
 */
public class SDKManager {
    public static final Map<String, YDAd> sdkLoaders = new LinkedHashMap<>();

    public static synchronized void register(String sdkTag, YDAd loader) {
        sdkLoaders.put(sdkTag, loader);
    }

    public static synchronized Map<String, YDAd> getSdkLoaders() {
        return new LinkedHashMap<>(sdkLoaders);
    }
}
