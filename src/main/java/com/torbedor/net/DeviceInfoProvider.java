/*
 * Supplies the network type from Device.getNetType; the owning NetRequest is stored but not read
 * here.
 */
package com.torbedor.net;

import com.torbedor.iReader.app.Device;

/**
 * 设备信息提供器
 *
 */
public class DeviceInfoProvider implements DeviceIdProvider {

    public final NetRequest owner;

    public DeviceInfoProvider(NetRequest request) {
        owner = request;
    }

    @Override
    public int getNetworkType() {
        return Device.getNetType();
    }
}
