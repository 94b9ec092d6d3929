/*
 * Event type built from two boolean flags; it declares no fields.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class BooleanPairEvent implements IBaseEvent {
    public BooleanPairEvent(boolean isReminded, boolean isFriends) {
    }
}
