/*
 * POST API task that loads a profile's news list. setQueryParams sets the profile, tab and range
 * parameters plus the requested fields, and parseResponse keeps the parsed CommentItem cards. The
 * paging getters expose the response's offset and refresh count, and writeBody sends a gzipped
 * session key as the body.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileNewsRequest extends BaseApiTask implements ListRequestSupplier<CommentItem> {
	public final List<CommentItem> items = new ArrayList<>();
	/**
	 * Holds at most 20 field names; fieldIndex counts how many are filled.
	 */
	public final String[] fieldNames = new String[20];
	public int fieldIndex;

	public int offset;
	public int refreshCount;
	public boolean hasData;

	public ProfileNewsRequest(TaskCallback callback) {
		super(callback);
		apiUrlBuilder = new ApiRequest("channel/news-list-for-profile");
		apiUrlBuilder.setMethod("POST");
		apiUrlBuilder.setCacheable(true);
		taskName = "news-list-for-profile";
	}

	public final void addDefaultFields() {
		addField("docid");
		addField("date");
		addField("image");
		addField("image_urls");
		addField("like");
		addField("source");
		addField("title");
		addField("url");
		addField("comment_count");
		addField("up");
		addField("down");
	}

	public void setQueryParams(int start, int end, String userDocId, String type) {
		apiUrlBuilder.putParam("profile_id", userDocId);
		apiUrlBuilder.putParam("tab", type);
		apiUrlBuilder.putParam("cstart", start);
		apiUrlBuilder.putParam("cend", end);
		addDefaultFields();
	}

	@Override
	public boolean hasMore() {
		return hasData;
	}

	@Override
	public void parseResponse(JSONObject response) {
		offset = response.optInt("offset");
		refreshCount = response.optInt("refresh_count");
		JSONArray docs = response.optJSONArray("result");
		if (docs != null) {
			for (int i = 0; i < docs.length(); i++) {
				JSONObject docInfo = docs.optJSONObject(i);
				if (docInfo != null) {
					Card card = CardParser3.parseCard(docInfo);
					// Complex list cards with no entries are discarded, and only CommentItem cards
					// that UserDataStore does not report as deleted are kept.
					if (card != null && card instanceof ComplexListCard && ((ComplexListCard) card).size() < 1) {
						card = null;
					}
					if (card instanceof CommentItem && UserDataStore.getInstance().isNotDeleted(card)) {
						items.add((CommentItem) card);
					}
				}
			}
		}
		// hasMore follows whether the item list is non-empty after parsing.
		hasData = !items.isEmpty();
	}

	@Override
	public int getPageSize() {
		return refreshCount;
	}

	@Override
	public List<CommentItem> getItems() {
		return items;
	}

	@Override
	public int getPageIndex() {
		return offset;
	}

	@Override
	public BaseApiTask createRequest() {
		return this;
	}

	/**
	 * Rebuilds the whole fields value on each call: the first name, then "&fields=" before each
	 * later one, so docid, date, image give "docid&fields=date&fields=image".
	 */
	public final void addField(String name) {
		fieldNames[fieldIndex] = name;
		++fieldIndex;
		StringBuilder sb = new StringBuilder();
		sb.append(fieldNames[0]);
		for (int i = 1; i < fieldIndex; ++i) {
			sb.append('&');
			sb.append("fields");
			sb.append('=');
			sb.append(fieldNames[i]);
		}
		apiUrlBuilder.putParam("fields", sb.toString());
	}

	@Override
	public int writeBody(OutputStream out) {
		String sk;
		// A pending city name selects that city's session key and is then cleared, so it is used
		// once; otherwise the current session key is sent.
		if (!TextUtils.isEmpty(SessionState.getCityName())) {
			sk = AppConfig.getInstance().getSessionKey(SessionState.getCityName());
			SessionState.setCityName(null);
		} else {
			sk = AppConfig.getInstance().getCurrentSessionKey();
		}
		byte[] data = sk.getBytes();
		return writeGzipBody(out, data);
	}
}
