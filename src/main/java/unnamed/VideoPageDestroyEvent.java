package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when an article page showing a video card is destroyed. Carries nothing; its type is
 * the message.
 */
public class VideoPageDestroyEvent implements IBaseEvent {
}
