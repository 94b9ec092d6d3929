package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the article page that loading of its video has stopped, so it swaps the ad image for the
 * content view. Carries nothing; its type is the message.
 */
public class StopLoadingEvent implements IBaseEvent {
}
