/*
 * Event type for the IBaseEvent interface, constructed from a Throwable.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ErrorEvent implements IBaseEvent{
    public ErrorEvent(Throwable e) {
    }
}
