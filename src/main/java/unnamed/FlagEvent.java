/*
 * An event with no fields; the constructor's flag is not kept.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FlagEvent implements IBaseEvent {

    public FlagEvent(boolean flag) {

    }

}
