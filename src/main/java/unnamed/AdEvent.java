/*
 * Holds an ad UI event as a timestamp paired with an integer event type; both fields stay public
 * and mutable.
 */
package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

public class AdEvent implements IBaseAdEvent {

    public long timestamp;
    public int eventType;
    public AdEvent(long timestamp, int eventType) {
        this.timestamp = timestamp;
        this.eventType = eventType;
    }
}
