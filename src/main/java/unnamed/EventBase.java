/*
 * Declares an empty IBaseEvent implementation with no members of its own.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class EventBase implements IBaseEvent {
}
