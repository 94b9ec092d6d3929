/*
 * Card interface typed by the Card subtype it is bound to.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardTyped<GenericCard extends Card> {
}
