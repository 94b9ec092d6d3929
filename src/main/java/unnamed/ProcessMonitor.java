package unnamed;

import android.net.TrafficStats;

/**
 * Reads the data usage of one uid for ParseTimeTracker's bandwidth sampling (as the
 * network-connection-class library's per-uid parser): the bytes received by that uid since boot,
 * or -1 when the device does not report per-uid traffic.
 */
public final class ProcessMonitor {

    private static final ProcessMonitor INSTANCE = new ProcessMonitor();

    public static ProcessMonitor getInstance() {
        return INSTANCE;
    }

    public long readUidBytes(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? -1L : bytes;
    }
}
