/*
 * An empty event type that implements IBaseEvent and carries no data.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class PlaceholderEvent implements IBaseEvent {

}
