/*
 * Immutable event that carries one string value, set by the constructor and returned by getValue.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StringEvent implements IBaseEvent {
    public final String value;

    public StringEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
