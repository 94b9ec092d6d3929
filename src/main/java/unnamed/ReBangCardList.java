/*
 * Typed item list of ReBangCard entries, handing the cards to BaseItemList.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.ReBangCard;

import java.util.List;

public class ReBangCardList extends BaseItemList<ReBangCard> {
    public ReBangCardList(List<ReBangCard> cards) {
        super(cards);
    }
}
