/*
 * Event type that adds no fields or methods to IBaseEvent.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class DefaultEvent implements IBaseEvent {
}
