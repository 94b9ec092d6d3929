package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the reader taps the back button of the article page (outside full-screen video). Carries nothing; its type is
 * the message.
 */
public class BackPressEvent implements IBaseEvent {
}
