package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Marker event with no fields. Only its type carries meaning.
 */
public class NewsEvent implements IBaseEvent {
}
