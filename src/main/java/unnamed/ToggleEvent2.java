/*
 * Event object carrying one enabled flag.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ToggleEvent2 implements IBaseEvent {
    public boolean enabled;

    public ToggleEvent2(boolean enabled) {
        this.enabled = enabled;
    }
}
