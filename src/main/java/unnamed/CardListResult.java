package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Paged list of cards with a flag for whether more pages follow.
 */
public class CardListResult extends PagedItemList<Card> {
  public CardListResult(List<Card> list, boolean hasMore) {
    super(list, hasMore);
  }
}
