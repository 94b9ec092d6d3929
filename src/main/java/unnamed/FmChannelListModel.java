/*
 * Describes one paged request for FM channel cards and holds its parsed result. The constructor
 * fixes the endpoint path and task name, and setRequestParams adds the query values. After the
 * response arrives, parseResponse fills the cards, count and has-more flag that the list getters
 * return. createRequest returns the object itself, so the request and its result share state.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FMStationCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FmChannelListModel extends BaseApiTask implements ListRequestSupplier<Card> {

    public int cardCount;
    public List<Card> cards;
    public boolean hasMoreData;

    public FmChannelListModel(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("channel/fm-channels");
        taskName = "fm-channels";
    }

    public void setRequestParams(String lastItemId, int startPos, int count) {
        // The first argument is sent under the key "subtype", not as an item id.
        apiUrlBuilder.putParam("subtype", lastItemId);
        apiUrlBuilder.putParam("start", startPos);
        apiUrlBuilder.putParam("count", count);
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    @Override
    public void parseResponse(JSONObject result) {
        if (result == null) {
            return;
        }
        // A missing "hasmore" key reads as 0, which means no more data.
        hasMoreData = result.optInt("hasmore", 0) != 0;

        try {
            // getJSONArray throws when "channels" is missing. The catch below then leaves cards
            // and cardCount at their previous values, which is null and 0 on a fresh object.
            JSONArray items = result.getJSONArray("channels");
            if (items != null) {
                cards = new ArrayList<>(items.length());
                for (int i = 0; i < items.length(); i++) {
                    JSONObject channel = items.getJSONObject(i);
                    cards.add(FMStationCard.fromJson(channel));
                }
            }
            cardCount = cards.size();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPageIndex() {
        // Paging here is by start offset and count, so the page index is always -1.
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

    @Override
    public BaseApiTask createRequest() {
        return this;
    }

}
