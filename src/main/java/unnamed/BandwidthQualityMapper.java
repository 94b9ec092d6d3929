package unnamed;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * Maps a measured bandwidth (kilobits per second) to a ConnectionQuality with the thresholds of
 * the connection-class library's ConnectionClassManager (whose own mapper is private), so that
 * NetworkQualityMonitor's video-speed samples and the API bandwidth samples grade alike.
 */
public final class BandwidthQualityMapper {

    /** Upper bounds (kbps, exclusive) of POOR, MODERATE and GOOD, as ConnectionClassManager uses. */
    public static final int POOR_BANDWIDTH = 150;
    public static final int MODERATE_BANDWIDTH = 550;
    public static final int GOOD_BANDWIDTH = 2000;

    private BandwidthQualityMapper() {
    }

    /** UNKNOWN for a negative reading, else POOR / MODERATE / GOOD / EXCELLENT by the bounds above. */
    public static ConnectionQuality toQuality(double kbps) {
        if (kbps < 0) {
            return ConnectionQuality.UNKNOWN;
        }
        if (kbps < POOR_BANDWIDTH) {
            return ConnectionQuality.POOR;
        }
        if (kbps < MODERATE_BANDWIDTH) {
            return ConnectionQuality.MODERATE;
        }
        if (kbps < GOOD_BANDWIDTH) {
            return ConnectionQuality.GOOD;
        }
        return ConnectionQuality.EXCELLENT;
    }
}
