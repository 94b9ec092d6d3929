/*
 * Event carrying one on/off flag, set at construction.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FlagEvent3 implements IBaseEvent {

    public boolean enabled;

    public FlagEvent3(boolean enabled) {
        this.enabled = enabled;
    }
}
