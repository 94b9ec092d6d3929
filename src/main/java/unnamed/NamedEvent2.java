/*
 * Event carrying a name and an integer value, with no behavior of its own.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class NamedEvent2 implements IBaseEvent {

    public String name;
    public int value;

    public NamedEvent2(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
