/*
 * Event that keeps only the VideoLiveCard instances from the given list, in their original order,
 * along with the hasMore flag. A null list yields an empty list.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.ArrayList;
import java.util.List;

public class VideoLiveCardsEvent implements IBaseEvent{

    public List<Card> cards = new ArrayList<>();
    public boolean hasMore;

    public VideoLiveCardsEvent(List<Card> cards, boolean hasMore) {
        this.hasMore = hasMore;
        if (cards != null) {
            for (Card card : cards) {
                if (card instanceof VideoLiveCard) {
                    this.cards.add(card);
                }
            }
        }
    }

    /**
     * Returns the event's own mutable list, not a copy.
     */
    public List<Card> getCards() {
        return cards;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
