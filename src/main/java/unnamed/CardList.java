package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * A {@link PagedItemList} for {@link Card}.
 */
public class CardList extends PagedItemList<Card> {
    /**
     * Items and the hasMore flag are passed to PagedItemList unchanged.
     */
    public CardList(List<Card> items, boolean hasMore) {
        super(items, hasMore);
    }
}
