/*
 * An event type that adds nothing to IBaseEvent, so only its class sets it apart.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class EventMarker implements IBaseEvent {
}
