/*
 * API task for the user-channels endpoint that also acts as a single-page list supplier.
 * parseResponse turns each "channels" element into a WeMediaCard, and getItems returns them.
 * Paging always reports page 0 with no further pages. addUserParams sets the user token and fixed
 * query parameters.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserChannelsRequest extends BaseApiTask implements ListRequestSupplier<Card> {

    public List<Card> cards = new ArrayList<>();

    public UserChannelsRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("group/get-user-channels");
        taskName = "get-user-channels";
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        try {
            JSONArray channelArray = jsonObject.optJSONArray("channels");
            for (int i = 0; i < channelArray.length(); i++) {
                // Null cards are skipped. A JSON error stops parsing but keeps the cards already
                // added.
                WeMediaCard card = WeMediaCard.fromJson(channelArray.getJSONObject(i));
                if (card != null) {
                    cards.add(card);
                }
            }
        } catch (JSONException e) {
        }
    }

    public void addUserParams(String utk) {
        apiUrlBuilder.putParam("utk", utk);
        apiUrlBuilder.putParam("type", "media");
        apiUrlBuilder.putParam("group_id", "g181");
        apiUrlBuilder.putParam("direct", 1);
    }


    @Override
    public List<Card> getItems() {
        return cards;
    }

    @Override
    public int getPageSize() {
        // The page size is the number of cards parsed, which is 0 before a response arrives.
        return cards.size();
    }

    @Override
    public BaseApiTask createRequest() {
        // Returns this instance, so the supplier and the request share one cards list.
        return this;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }
}
