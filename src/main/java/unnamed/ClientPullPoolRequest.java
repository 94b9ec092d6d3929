/*
 * Requests the client pull pool for the current user and turns the reply's result array into Card
 * objects kept in pullCards. The constructor fixes the endpoint and its query parameters,
 * parseResponse fills pullCards, and getPullCards returns it.
 */
package unnamed;

import android.os.Build;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientPullPoolRequest extends BaseApiTask {

    public ArrayList<Card> pullCards;

    public ClientPullPoolRequest(TaskCallback callback) {
        super(callback);

        apiUrlBuilder = new ApiRequest("push/get-client-pull-pool");
        taskName = "get-client-pull-pool";

        // getAccount() must return an account when the task is constructed, since its userId is
        // read here.
        apiUrlBuilder.putParam("userid", UserDataStore.getInstance().getAccount().userId);
        apiUrlBuilder.putParam("platform", 1);
        apiUrlBuilder.putParam("appid", "YOUR_APP_ID");
        apiUrlBuilder.putParam("device", Build.DEVICE);
    }

    @Override
    public void parseResponse(JSONObject jObj) {
        // A null reply leaves pullCards as it was, which is null if nothing was parsed before.
        if (jObj == null) {
            return;
        }

        try {
            // getJSONArray throws when result is missing or is not an array, and the catch below
            // then leaves pullCards unchanged.
            JSONArray cards = jObj.getJSONArray("result");
            JSONObject jo;
            if (cards != null) {
                // pullCards is replaced before the loop, so an entry that fails getJSONObject ends
                // parsing with the earlier cards kept.
                pullCards = new ArrayList<Card>(cards.length() + 5);
                for (int i = 0; i < cards.length(); i++) {
                    jo = (JSONObject) cards.getJSONObject(i);
                    if (jo == null) {
                        continue;
                    }
                    Card card = new Card();
                    // optString gives an empty string for absent fields.
                    card.channelFromId = jo.optString("fromId");
                    card.id = jo.optString("docid");
                    card.title = jo.optString("title");
                    card.date = jo.optString("date");
                    pullCards.add(card);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ArrayList<Card> getPullCards() {
        return pullCards;
    }
}
