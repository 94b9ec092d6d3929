/*
 * An IBaseEvent implementation that carries no fields or behaviour of its own.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class BaseEvent2 implements IBaseEvent {
}
