package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted on EventBus when the connection changes away from Wi-Fi while pictures and videos load
 * on any network (display mode 1): video players check the connection again.
 */
public class PlayerStateEvent implements IBaseEvent {
}
