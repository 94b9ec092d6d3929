package unnamed;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.wellatro.signal.SampleType;

/**
 * One sample of network quality from one source (wifi signal, cellular signal, video download
 * speed, or the app's own API bandwidth). value is the raw reading (signal level, or the quality
 * ordinal for video); quality is what it maps to, and level is that quality as an ordinal of
 * ConnectionQuality. NetQualityMonitor2 copies the API sample's level onto the other samples.
 */
public class NetQualityState {
    public final SampleType type;
    public final ConnectionQuality quality;
    public final int value;
    public int level;

    public NetQualityState(SampleType type, ConnectionQuality quality, int value, int level) {
        this.type = type;
        this.quality = quality;
        this.value = value;
        this.level = level;
    }

    /** A signal sample: wifi levels are 0 (not connected) to 5, cellular levels 0 to 4. */
    public static NetQualityState create(SampleType type, int value) {
        ConnectionQuality quality = fromSignalLevel(type, value);
        return new NetQualityState(type, quality, value, quality.ordinal());
    }

    /** A sample whose quality is already known, e.g. from the measured download speed. */
    public static NetQualityState create(SampleType type, ConnectionQuality quality, int value) {
        return new NetQualityState(type, quality, value, quality.ordinal());
    }

    /** A sample that takes the bandwidth quality currently measured for the app's requests. */
    public static NetQualityState of(SampleType type, int value) {
        ConnectionQuality quality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
        return new NetQualityState(type, quality, value, quality.ordinal());
    }

    public static ConnectionQuality fromSignalLevel(SampleType type, int value) {
        if (value <= 0 || (type != SampleType.WIFI && type != SampleType.DATA)) {
            return ConnectionQuality.UNKNOWN;
        }
        // Wifi has one level more than cellular; its top level alone counts as excellent.
        int top = type == SampleType.WIFI ? 5 : 4;
        if (value >= top) {
            return ConnectionQuality.EXCELLENT;
        }
        if (value >= top - 1 || (type == SampleType.WIFI && value == 3)) {
            return ConnectionQuality.GOOD;
        }
        return value == 1 ? ConnectionQuality.POOR : ConnectionQuality.MODERATE;
    }

    public boolean isGood() {
        return level == ConnectionQuality.GOOD.ordinal() || level == ConnectionQuality.EXCELLENT.ordinal();
    }

    @Override
    public String toString() {
        return "NetQualityState{type=" + type + ", quality=" + quality + ", value=" + value + ", level=" + level + '}';
    }
}
