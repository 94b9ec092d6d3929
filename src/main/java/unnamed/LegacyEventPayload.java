package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Event carrying a channel's search hint: label is the channel id, detail the hint text that the
 * top bar's search box shows while that channel is open.
 */
public class LegacyEventPayload implements IBaseEvent {
    public final String label;
    public final String detail;

    public LegacyEventPayload(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }
}
