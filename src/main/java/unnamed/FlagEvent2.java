/*
 * Event carrying one boolean that is fixed at construction and read through isEnabled.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FlagEvent2 implements IBaseEvent {
    public final boolean enabled;

    public FlagEvent2(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
