/*
 * Fetches one page of a user's FM channels from group/get-user-channels and serves the parsed
 * cards as its own list request. setPagingParams adds the fixed group, type and direct params plus
 * start and count. parseResponse fills cards, hasMore and cardCount, which the getters return.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FMStationCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserChannelListRequest extends BaseApiTask implements ListRequestSupplier<Card> {
    public List<Card> cards;
    public boolean hasMore;

    public int cardCount;

    public UserChannelListRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("group/get-user-channels");
        taskName = "fm_get_user_channels";
    }

    public void setPagingParams(int start, int count) {
        apiUrlBuilder.putParam("group_id", "g181");
        apiUrlBuilder.putParam("type", "fm");
        apiUrlBuilder.putParam("start", start);
        apiUrlBuilder.putParam("count", count);
        apiUrlBuilder.putParam("direct", true);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void parseResponse(JSONObject data) {
        if (data == null) {
            return;
        }

        // Any non-zero hasmore means more pages exist, and a missing key means none do.
        hasMore = 0 != data.optInt("hasmore", 0);
        try {
            JSONArray channels = data.getJSONArray("channels");
            // getJSONArray throws rather than returning null, so a missing channels key lands in
            // the catch block and leaves cards and cardCount as they were.
            if (channels != null) {
                cards = new ArrayList<>(channels.length());
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject item = channels.getJSONObject(i);
                    cards.add(FMStationCard.fromJson(item));
                }
            }
            cardCount = cards.size();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No page index is tracked, so this returns -1. The page size is the number of cards last
     * parsed.
     */
    @Override
    public int getPageIndex() {
        return -1;
    }

    @Override
    public int getPageSize() {
        return cardCount;
    }

    @Override
    public List<Card> getItems() {
        return cards;
    }

    /**
     * The task is itself the request, so the list reads its parsed fields directly.
     */
    @Override
    public BaseApiTask createRequest() {
        return this;
    }
}
