package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus under the name the older list screens use: EventBus's default bus, where
 * they register and post the news-opened/deleted events.
 */
public final class EventCenter {

    private EventCenter() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
