package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted to hide the bottom part of the top info bar (e.g. when the feed scrolls).
 */
public class HideBottomContainerEvent implements IBaseEvent {
}
