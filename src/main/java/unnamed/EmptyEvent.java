/*
 * An event with no fields; its type alone is the message.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class EmptyEvent implements IBaseEvent {

    public EmptyEvent() {

    }

}
