package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a channel group was added, so the add-app screen can open it when it returns.
 */
public class GroupAddedEvent implements IBaseEvent {

    public final Group group;

    public GroupAddedEvent(Group group) {
        this.group = group;
    }
}
