/*
 * Event carrying two public strings, detail and label, with no behavior.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class PlainEvent implements IBaseEvent {

    public String detail;
    public String label;
}
