/*
 * Event object carrying a single mutable string value through the event system.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StringEvent2 implements IBaseEvent {
    public StringEvent2(String value) {
        this.value = value;
    }

    public String value;
}
