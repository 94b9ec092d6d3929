/*
 * An event type with no fields or methods, identified only by its class.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class EmptyEvent4 implements IBaseEvent {

}
