/*
 * A page of Card items; both constructors pass the items, the has-next flag and, where given, a
 * page number straight to PagedItemList.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardListPage extends PagedItemList<Card> {
    public String label3;
    public int pageNumber;

    public CardListPage(List<Card> items, int pageNumber, boolean hasNext) {
        super(items, pageNumber, hasNext);
    }

    public CardListPage(List<Card> items, boolean hasNext) {
        super(items, hasNext);
    }
}
