package com.torbedor.net;

/**
 * Tells a request the device's network type (-1 none, 3 Wi-Fi, see Device).
 */
public interface DeviceIdProvider {

    int getNetworkType();
}
