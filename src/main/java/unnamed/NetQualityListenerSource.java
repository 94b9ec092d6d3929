package unnamed;

import android.content.Context;

import io.reactivex.Observable;

/**
 * A source of network quality readings (wifi strength, phone signal, measured bandwidth, ...)
 * that NetQualityMonitor2 merges into one stream.
 */
public interface NetQualityListenerSource {

    /** The readings of this source for the context, as long as it is subscribed. */
    Observable<NetQualityState> observeQuality(Context context);
}
