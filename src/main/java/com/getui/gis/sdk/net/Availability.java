package com.getui.gis.sdk.net;

/**
 * Whether the SDK may send a request: it must be switched on (SdkConfig.enabled).
 */
final class Availability {

    private Availability() {
    }

    static boolean isAvailable(boolean enabled) {
        return enabled;
    }
}
