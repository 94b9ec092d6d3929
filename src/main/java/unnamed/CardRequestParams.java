/*
 * Request parameters for card data in one of three shapes, one per constructor: a single card with
 * its source key, a CardListener4 item, or a list-mode pair of card lists.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

public class CardRequestParams extends BaseCardData {
    public String sourceKey;
    public Card card;
    public List<Card> cards;
    public boolean listMode;
    public List<Card> relatedCards;
    public CardListener4 item;
    public String channelId = "";
    public String sourceId = "";
    public String trackId = "";

    public CardRequestParams(String docId, String deeplinkId, boolean isNewsListStale,
                             String sourceKey, Card card, String channelId, String sourceId, String trackId) {
        this.sourceKey = sourceKey;
        this.card = card;
        // Single-card requests are not list mode, and cards and relatedCards stay null here.
        this.listMode = false;
        this.channelId = channelId;
        this.sourceId = sourceId;
        this.trackId = trackId;
    }

    public CardRequestParams(CardListener4 item, String channelId, String sourceId, String trackId) {
        this.item = item;
        this.channelId = channelId;
        this.sourceId = sourceId;
        this.trackId = trackId;
    }

    public CardRequestParams(List<Card> cards, List<Card> relatedCards, String sourceKey) {
        // These are fresh lists, so null or empty input leaves them empty rather than null, and
        // later changes to the caller's lists do not reach them; channelId, sourceId and trackId
        // keep their empty defaults.
        this.cards = new ArrayList();
        this.relatedCards = new ArrayList();
        if (!(cards == null || cards.isEmpty())) {
            this.cards.addAll(cards);
        }
        if (!(relatedCards == null || relatedCards.isEmpty())) {
            this.relatedCards.addAll(relatedCards);
        }
        this.sourceKey = sourceKey;
        this.listMode = true;
    }
}
