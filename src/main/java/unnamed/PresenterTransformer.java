package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * One answer of the theme discovery list: its cards and the album's name, which the page shows
 * as its title once a refresh completes.
 */
public class PresenterTransformer extends PagedItemList<Card> implements ItemResponse<Card> {
    public final String title;

    public PresenterTransformer(List<Card> cards, String title, boolean hasMore) {
        super(cards, hasMore);
        this.title = title;
    }
}
