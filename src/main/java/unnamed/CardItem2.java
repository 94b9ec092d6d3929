/*
 * Marker interface with no methods, typed by the Card subtype it stands for.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardItem2<GenericCard extends Card> {
}
