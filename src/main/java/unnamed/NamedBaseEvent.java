/*
 * Abstract event base whose name is set at construction and read with getEventName.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public abstract class NamedBaseEvent implements IBaseEvent {
    public final String eventName;

    public NamedBaseEvent(final String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
