/*
 * Event type implementing IBaseEvent, built from a boolean flag.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FlagEvent5 implements IBaseEvent {

    public FlagEvent5(boolean isFlag) {
    }

}
