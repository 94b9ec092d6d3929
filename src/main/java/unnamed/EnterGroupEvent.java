package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a web page asks to open a channel group: which group.
 */
public class EnterGroupEvent implements IBaseEvent {

    public final String groupId;

    public EnterGroupEvent(String groupId) {
        this.groupId = groupId;
    }
}
