/*
 * Marker interface with no members, parameterized by a Card subtype.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardContainer<GenericCard extends Card> {
}
