/*
 * An IBaseEvent with no fields, so the event type itself carries the whole message.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class SimpleEvent implements IBaseEvent {
}
