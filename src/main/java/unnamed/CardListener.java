/*
 * Declares one callback, onCard, that receives a Card.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardListener {

    void onCard(Card card);
}
