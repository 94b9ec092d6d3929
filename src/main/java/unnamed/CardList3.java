/*
 * A paged list of Card items that also carries a NewsEdition, held in the public extra field.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardList3 extends PagedItemList<Card>
{
    public NewsEdition extra;

    public CardList3(List<Card> list, boolean hasMore,NewsEdition edition) {
        super(list, hasMore);
        extra = edition;
    }
}
