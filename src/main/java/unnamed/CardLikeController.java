/*
 * Keeps a like flag per card id and sends statistics events when a content card is shown or its
 * like is toggled. The flags live in one static map, so every controller instance reads and writes
 * the same state. isLiked fills in false for ids it has not seen, and toggleLike builds on it.
 * Both events use the page id from the context when the context provides one, and 17 otherwise.
 */
package unnamed;

import com.wellatro.news.data.card.ContentCard;

import java.util.HashMap;
import java.util.Map;

public class CardLikeController extends NewsListCardPresenter<ContentCard> {

    /**
     * Static, so like states outlive any single controller and are shared across all instances;
     * keys are card ids.
     */
    public static final Map<String, Boolean> likeStates = new HashMap<>();

    public com.wellatro.news.data.card.Card getCard(int position) {
        return getCardAt(position);
    }

    @Override
    public void onCardShown(ContentCard card) {
        // The base handling runs even when the card is null.
        super.onCardShown(card);
        if (card == null) {
            return;
        }

        int pageEnumId = 17;
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(26);
        builder.page(pageEnumId);
        builder.card(1045);
        builder.docId(card.id);
        builder.pageId(card.pageId);
        builder.send();
    }

    public boolean toggleLike(ContentCard card) {
        if (card == null) {
            return false;
        }
        // Example: for an unseen id, isLiked stores false and returns false, so newState is true,
        // true is stored and event 3183 is sent.
        boolean newState = !isLiked(card);
        likeStates.put(card.id, newState);
        int eventId = newState ? 3183 : 3184;

        int pageEnumId = 17;
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(eventId);
        builder.page(pageEnumId);
        builder.card(1045);
        builder.docId(card.id);
        builder.pageId(card.pageId);
        builder.send();

        return true;
    }

    public boolean isLiked(ContentCard card) {
        if (card == null) {
            return false;
        }
        // The first lookup of an id inserts false, so later calls and toggleLike always find a
        // key.
        if (likeStates.containsKey(card.id)) {
            return likeStates.get(card.id);
        } else {
            likeStates.put(card.id, false);
            return false;
        }
    }

}
