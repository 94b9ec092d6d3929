package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the bottom bar's "me" tab to play its pop animation (BaseBottomTabView subscribes).
 */
public class ProfileTabAnimEvent implements IBaseEvent {
}
