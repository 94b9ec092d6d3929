/*
 * Event type with no fields of its own; it only implements IBaseEvent.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class PlainBaseEvent implements IBaseEvent {
}
