package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Posted when an inline video has been watched halfway: the video channel then fetches small
 * videos related to this card and inserts them after it.
 */
public class RecommendVideoEvent {
    public final Card data;

    public RecommendVideoEvent(Card data) {
        this.data = data;
    }

    public Card getData() {
        return data;
    }
}
