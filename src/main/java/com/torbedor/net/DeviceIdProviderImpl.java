package com.torbedor.net;

import com.torbedor.iReader.app.Device;

/**
 * Reports the network type from Device. The held request is not consulted.
 */
public class DeviceIdProviderImpl implements DeviceIdProvider {

    public final CachedRequest that;
    public DeviceIdProviderImpl(CachedRequest cachedRequest) {
        that = cachedRequest;
    }


    @Override
    public int getNetworkType() {
        return Device.getNetType();
    }
}
