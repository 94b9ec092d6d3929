/*
 * Event carrying a single on/off flag, read through the field or getEnabled.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ToggleEvent implements IBaseEvent {
    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
