/*
 * A paged card list that passes the cards and the more-pages flag straight to PagedItemList.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardList2 extends PagedItemList<Card> {
    public CardList2(List<Card> cards, boolean hasMore) {
        super(cards, hasMore);
    }
}
