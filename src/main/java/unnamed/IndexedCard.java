/*
 * Holds a Card and its integer position together so both can be passed as one value.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public class IndexedCard {
    public int index = -1;
    public Card card;

    public IndexedCard(int index, Card card) {
        this.index = index;
        this.card = card;
    }
}
