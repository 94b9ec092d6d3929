package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** Number shown on the "Me" tab's badge (unread messages and notices); the profile tab shows it. */
public class BadgeCountEvent implements IBaseEvent {
    public final int count;

    public BadgeCountEvent(int count) {
        this.count = count;
    }
}
