/*
 * Receives callbacks when a card of the bound type is shown or hidden.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardListener3<GenericCard extends Card> {

    void onCardShown(final GenericCard card);

    void onCardHidden(final GenericCard card);

}
