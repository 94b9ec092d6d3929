/*
 * API task for the push/get-push endpoint that also serves as its own list request, since
 * createRequest returns the same object. addPagingParams sets the docid bounds, count and field
 * list; parseResponse fills pushCards, total and hasMore, which the ListRequestSupplier getters
 * then return.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPushRequest extends BaseApiTask implements ListRequestSupplier<Card> {
    public List<Card> pushCards;
    public int total;
    /**
     * Starts true so paging continues until a response says otherwise.
     */
    public boolean hasMore = true;

    public GetPushRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("push/get-push");
        taskName = "get-push";
    }

    public void addPagingParams(String firstDocid, String lastDocId, int count) {
        if (!TextUtils.isEmpty(firstDocid)) {
            apiUrlBuilder.putParam("first_docid", firstDocid);
        }
        if (!TextUtils.isEmpty(lastDocId)) {
            apiUrlBuilder.putParam("last_docid", lastDocId);
        }
        // Count is always sent, while either docid bound is skipped when null or empty; the fields
        // value lists seven names, title through url, joined by "&fields=".
        apiUrlBuilder.putParam("count", count);
        String fields =
                "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url";
        apiUrlBuilder.putParam("fields", fields);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void parseResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        total = json.optInt("total");
        // A missing "more" key reads as false and a missing "total" as 0.
        hasMore = json.optBoolean("more");
        try {
            // A missing "result" array throws JSONException, which is only printed, leaving
            // pushCards as it was.
            JSONArray cardsItem = json.getJSONArray("result");
            if (cardsItem != null) {
                pushCards = new ArrayList<>(cardsItem.length() + 5);
                for (int i = 0; i < cardsItem.length(); i++) {
                    JSONObject item = cardsItem.getJSONObject(i);
                    Card card = CardParser3.parseCard(item);
                    if (card == null) {
                        continue;
                    }
                    // Cards that fail to parse are dropped; each kept card is flagged as a
                    // favorite.
                    card.isFavorite = true;
                    pushCards.add(card);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Push pages carry no page index; the value is always -1.
     */
    @Override
    public int getPageIndex() {
        return -1;
    }

    @Override
    public int getPageSize() {
        return total;
    }

    @Override
    public List<Card> getItems() {
        return pushCards;
    }

    @Override
    public BaseApiTask createRequest() {
        return this;
    }
}
