package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a web page added a channel group to the reader's list: which group and whether the
 * server accepted it.
 */
public class GroupInstallEvent implements IBaseEvent {

    public final String groupId;
    public final boolean success;

    public GroupInstallEvent(String groupId, boolean success) {
        this.groupId = groupId;
        this.success = success;
    }
}
