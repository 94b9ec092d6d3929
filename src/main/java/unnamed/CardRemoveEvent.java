package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a card is removed (the reader disliked it, or the server dropped it from the
 * article's card list); lists holding that card, such as the short-video list, remove it.
 */
public class CardRemoveEvent implements IBaseEvent {
    public final String id;

    public CardRemoveEvent(String id) {
        this.id = id;
    }

    /** Id of the removed card. */
    public String getId() {
        return id;
    }
}
