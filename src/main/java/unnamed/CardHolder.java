/*
 * Wraps either a list position or a card in one holder; each factory sets only its own field and
 * leaves the other at 0 or null.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public class CardHolder {
    public int position;
    public Card card;

    public static CardHolder ofPosition(int mPosition) {
        CardHolder holder = new CardHolder();
        holder.position = mPosition;
        return holder;
    }

    public static CardHolder ofCard(Card card) {
        CardHolder holder = new CardHolder();
        holder.card = card;
        return holder;
    }
}
