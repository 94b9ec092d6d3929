package com.torbedor.iReader.core.drm;

/**
 * Answer of a request for the licence server's time (licences are checked against it).
 */
public interface ServerTimeCallback {

    void onTimeSyncFailed(String result);

    void onTimeSynced(String serverTime);
}
