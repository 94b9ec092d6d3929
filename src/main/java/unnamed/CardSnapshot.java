/*
 * Captures a card at a list position by copying its content into a new Card through copyContent,
 * then storing that copy with the position.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public class CardSnapshot {
    public Card card;
    public int position;

    public static CardSnapshot create(Card card2, int i, String str) {
        CardSnapshot cardSnapshot = new CardSnapshot();
        Card card3 = new Card();
        card3.copyContent(card2, true);
        cardSnapshot.card = card3;
        cardSnapshot.position = i;
        String groupId = card3.groupId;
        String groupFromId = card3.groupFromId;
        return cardSnapshot;
    }
}
