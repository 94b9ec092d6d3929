/*
 * Marker interface parameterized by a Card subtype; it declares no members.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardHolder2<T extends Card>{
}
