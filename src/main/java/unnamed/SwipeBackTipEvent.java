package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Sticky event asking the next news article page to show the swipe-back tip once; the page
 * removes it after handling. Carries nothing; its type is the message.
 */
public class SwipeBackTipEvent implements IBaseEvent {
}
