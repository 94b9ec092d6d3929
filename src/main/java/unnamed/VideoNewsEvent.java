package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted by the article page when the report screen it opened (request 202) returns. Carries
 * nothing; its type is the message.
 */
public class VideoNewsEvent implements IBaseEvent {
}
