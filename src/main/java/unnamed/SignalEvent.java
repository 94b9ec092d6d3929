/*
 * Event with no fields; only its type carries meaning.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class SignalEvent implements IBaseEvent {

}
