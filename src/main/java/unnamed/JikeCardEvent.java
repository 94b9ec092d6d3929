package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when an article opened from a jike (short user post) card: ContentToolBarPresenter
 * switches the toolbar to the comment style with the card author's name and profile.
 */
public class JikeCardEvent implements IBaseEvent {
    private final Card card;

    public JikeCardEvent(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }
}
