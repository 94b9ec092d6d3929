package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

import org.json.JSONObject;

/**
 * A page of an article's related news: the related cards and the raw "related" JSON that the
 * article page's script gets (HB_SetContentRelated).
 */
public class CardPresenterOutput extends PagedItemList<Card> {
    public final List<Card> cards;
    public final JSONObject relatedJson;

    public CardPresenterOutput(List<Card> cards, JSONObject relatedJson) {
        super(cards, true);
        this.cards = cards;
        this.relatedJson = relatedJson;
    }
}
