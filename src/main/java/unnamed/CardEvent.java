/*
 * Carries an event about one card: the hash code of the Context that raised it, the card's
 * position and the card itself.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

public class CardEvent implements IBaseEvent {

    /**
     * 原始Context对象的Hash值。
     */
    public int contextHash;

    public int position;

    /**
     * 原始Card的引用。
     */
    public Card card;

    public CardEvent(Context originalC, int rainbowPage, int position, Card card) {
        this.contextHash = originalC.hashCode();
        this.position = position;
        this.card = card;
    }
}
