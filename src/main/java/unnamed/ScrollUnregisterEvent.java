package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event that tells the channel tab strips (PagerSlidingTabStrip) to stop listening to
 * their scroll changes, which they watch only while tab exposure is being monitored.
 */
public class ScrollUnregisterEvent implements IBaseEvent {
}
