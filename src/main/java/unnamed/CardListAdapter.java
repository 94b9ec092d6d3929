/*
 * PagedItemList of Card items that passes both constructor arguments to its superclass.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardListAdapter extends PagedItemList<Card> {
    public CardListAdapter(List<Card> list, boolean z) {
        super(list, z);
    }
}
