package unnamed;

import com.wellatro.news.data.Group;

/**
 * Posted when a channel group came back from the server (whether it changed or not), so the
 * lists of that group redraw. Its channel id is the group's id.
 */
public class GroupChangedEvent extends ChannelEvent {

    public final Group group;

    public GroupChangedEvent(Group group) {
        super(false, null);
        this.group = group;
    }

    public String getChannelId() {
        return group == null ? null : group.id;
    }
}
