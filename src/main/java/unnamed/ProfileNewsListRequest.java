/*
 * Builds a cacheable POST request for a profile's news list and parses its reply into cards.
 * setFilter fills the profile, tab, range and fields parameters. parseResponse records the offset
 * and page size, and keeps each parsed card that is not an empty list card and that UserDataStore
 * reports as not deleted. writeBody sends the request body gzipped.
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

/**
 * 用户主页的头条列表
 */
public class ProfileNewsListRequest extends BaseApiTask implements ListRequestSupplier<Card> {
    public int offset;
    public int refreshCount;
    public final List<Card> cards;
    public final String[] fieldNames;
    /**
     * Number of used slots in fieldNames, which holds at most 20 names; a 21st addField call
     * throws ArrayIndexOutOfBoundsException.
     */
    public int fieldCount;
    public boolean hasMore;

    public ProfileNewsListRequest(TaskCallback callback) {
        super(callback);
        this.cards = new ArrayList<>();
        this.fieldNames = new String[20];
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

    public void setFilter(int offset, final int count, String profileId, String tab) {
        apiUrlBuilder.putParam("profile_id", profileId);
        apiUrlBuilder.putParam("tab", tab);
        apiUrlBuilder.putParam("cstart", offset);
        apiUrlBuilder.putParam("cend", count);
        // Adds eleven fields on every call, so a second setFilter on the same instance passes the
        // 20 slots and throws.
        addDefaultFields();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void parseResponse(JSONObject json) {
        // Defaults to -1 when the reply has no offset, and getPageIndex then returns that.
        offset = json.optInt("offset", -1);
        refreshCount = json.optInt("refresh_count");
        JSONArray array = json.optJSONArray("result");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                Card card = CardParser3.parseCard(object);
                // empty list cards are dropped
                if (card instanceof ComplexListCard && ((ComplexListCard) card).size() < 1) {
                    card = null;
                }

                if (card != null && UserDataStore.getInstance().isNotDeleted(card)) {
                    cards.add(card);
                }
            }
        }
        // Since cards is never cleared here, this is true if any parse so far kept a card, not
        // only the latest one.
        hasMore = !cards.isEmpty();
    }

    @Override
    public int getPageSize() {
        return refreshCount;
    }

    @Override
    public List<Card> getItems() {
        return cards;
    }

    public final void addField(String field) {
        // Rebuilds the whole parameter on each call. The first name stands alone and each later
        // one is joined as "&fields=name", so "docid" then "date" gives "docid&fields=date".
        fieldNames[fieldCount++] = field;
        StringBuilder builder = new StringBuilder();
        builder.append(fieldNames[0]);
        for (int i = 1; i < fieldCount; i++) {
            builder.append('&');
            builder.append("fields=").append(fieldNames[i]);
        }
        apiUrlBuilder.putParam("fields", builder.toString());
    }

    @Override
    public int writeBody(OutputStream out) {
        String json;
        // A stored city name is used for one body only and then cleared, so later bodies use the
        // default.
        if (!TextUtils.isEmpty(SessionState.getCityName())) {
            json = AppConfig.getInstance().getRequestBody(SessionState.getCityName());
            SessionState.setCityName(null);
        } else {
            json = AppConfig.getInstance().getDefaultRequestBody();
        }
        return writeGzipBody(out, json.getBytes());
    }

    @Override
    public int getPageIndex() {
        return offset;
    }

    @Override
    public BaseApiTask createRequest() {
        return this;
    }
}
