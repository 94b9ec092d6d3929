/*
 * Event that carries a single on/off flag.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class SwitchStateEvent implements IBaseEvent {

    public boolean enabled;

    public SwitchStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
