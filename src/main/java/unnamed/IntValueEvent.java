/*
 * Event that carries one immutable int value.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class IntValueEvent implements IBaseEvent {
    public final int value;

    public IntValueEvent(int value) {
        this.value = value;
    }
}
