package com.torbedor.iReader.Platform.Collection.behavior.repair;

import com.torbedor.iReader.app.Device;

/**
 * Whether event logs may be sent now: only with a network.
 */
public class RlogUtil {

    public static boolean canUpload() {
        try {
            return Device.getNetType() != -1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
