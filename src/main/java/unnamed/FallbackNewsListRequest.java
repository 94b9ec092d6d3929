/*
 * Requests the fallback channel news list through ApiRequest and turns the response's "result"
 * array into cards. It drops null entries, complex list cards with no items, and cards whose id is
 * among the user's deleted doc ids. A JSON error leaves an empty list, so getCards returns null
 * only before parseResponse has run.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FallbackNewsListRequest extends BaseApiTask {

	public int count;
	public List<Card> cards;

	public List<Card> getCards() {
		return cards;
	}

	public FallbackNewsListRequest(TaskCallback callback) {
		super(callback);
		// A relative path: the base comes from ApiRequest's static base URLs at build time.
		apiUrlBuilder = new ApiRequest("channel/news-list-for-fallback");
		taskName = "news-list-for-fallback";
	}

	/**
	 * Empty or null keys and values are ignored rather than sent.
	 */
	public void addParam(String key, String value) {
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			apiUrlBuilder.putParam(key, value);
		}
	}
	
	@Override
	public void parseResponse(JSONObject jsonObject) {
		try {
			JSONArray array = jsonObject.getJSONArray("result");
			cards = new ArrayList<Card>(50);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				if (obj == null) {
					continue;
				}
				Card card = CardParser3.parseCard(obj);
				// An empty ComplexListCard is discarded like a card that failed to parse.
				if (card instanceof ComplexListCard && ((ComplexListCard)card).size() < 1) {
					card = null;
				}
				if (card != null && !UserDataStore.getInstance().deletedDocIds.contains(card.id)) {
					cards.add(card);
				}
			}
		} catch (JSONException e) {
			// A missing or malformed "result" yields an empty list instead of keeping earlier
			// cards.
			cards = new ArrayList<Card>(5);
			e.printStackTrace();
			LogUtil2.debug(FallbackNewsListRequest.class.getSimpleName(), "parse get channel news list json result failed");
		}
	}
}
