package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for Pangle's TTCustomController: what the app lets the ad SDK read about the device.
 * The app overrides the answers it wants to change.
 */
public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }
}
