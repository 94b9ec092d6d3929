/*
 * Event type carrying no data, for use wherever an IBaseEvent is expected.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public final class NoopEvent implements IBaseEvent {
}
