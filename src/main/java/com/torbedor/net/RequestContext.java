/*
 * Holds the tracker and netConfig, which subclasses create through the two abstract factories.
 */
package com.torbedor.net;

public abstract class RequestContext {
    public LogSink tracker;
    public DeviceIdProvider netConfig;

    public abstract LogSink createTracker();

    public abstract DeviceIdProvider createNetConfig();
}
