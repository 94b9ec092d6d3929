package com.torbedor.iReader.tools;

import com.torbedor.iReader.app.DeviceInfor;

/**
 * Screen facts the reading layouts adjust to.
 */
public class ScreenFlags {

    /** Tall screens (more than 16:9) get a larger top padding in the compact layout. */
    public static final boolean scaleTopPadding = isTallScreen();

    private static boolean isTallScreen() {
        try {
            int w = Math.min(DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
            int h = Math.max(DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
            return w > 0 && h * 9 > w * 16;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
