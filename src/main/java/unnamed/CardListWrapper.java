/*
 * Specializes the paged list for Card items; the constructor hands the items and the has-more flag
 * straight to the base class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardListWrapper extends PagedItemList<Card> {
    public CardListWrapper(List<Card> items, boolean hasMore) {
        super(items, hasMore);
    }
}
