/*
 * Passes the host's location-permission setting from Config to the ByteDance SDK, which reads it
 * through isCanUseLocation.
 */
package com.wellatro.ads.csj;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class YDCustomController extends TTCustomController {

    public boolean canUseLocation = false;

    public YDCustomController(boolean canUseLocation) {
        this.canUseLocation = canUseLocation;
    }

    @Override
    public boolean isCanUseLocation() {
        return canUseLocation;
    }

}
