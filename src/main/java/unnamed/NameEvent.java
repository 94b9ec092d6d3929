/*
 * Immutable event that carries one name string, set by the constructor and read back through
 * getName.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class NameEvent implements IBaseEvent {
    public final String name;

    public NameEvent(String name, String tag) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
