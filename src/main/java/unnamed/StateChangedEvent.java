/*
 * Immutable event holding a position and two boolean flags, hasChanged and isVisible, set once in
 * the constructor and sent as an IBaseEvent.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StateChangedEvent implements IBaseEvent {
    public final int position;
    public final boolean hasChanged;
    public final boolean isVisible;

    public StateChangedEvent(int position, boolean hasChanged, boolean isVisible) {
        this.position = position;
        this.hasChanged = hasChanged;
        this.isVisible = isVisible;
    }
}
