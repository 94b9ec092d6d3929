/*
 * Callback through which code hands a listener a Card that has been updated.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardUpdateListener {
    void onCardUpdate(Card card);
}
