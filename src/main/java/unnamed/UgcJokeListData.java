/*
 * Requests one page of the "ugc/news-list" API and parses it into UgcJokeCard items. It records
 * the load_more flag and the id of the last parsed card, which is used as last_id for the next
 * page.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UgcJokeListData extends BaseApiTask implements ListRequestSupplier<Card> {

    public final ArrayList<Card> cards = new ArrayList<>();
    public boolean hasMore;
    public String lastId;

    public UgcJokeListData(TaskCallback callback) {
        this(callback, null, false);
    }

    /**
     * Both branches call the same endpoint with the same task name; only load-more requests add
     * the last_id parameter.
     */
    public UgcJokeListData(TaskCallback callback, String lastId, boolean isLoadMore) {
        super(callback);
        if (isLoadMore) {
            apiUrlBuilder = new ApiRequest("ugc/news-list");
            apiUrlBuilder.putParam("last_id", lastId);
            taskName = "ugc_duanzi";
        } else {
            apiUrlBuilder = new ApiRequest("ugc/news-list");
            taskName = "ugc_duanzi";
        }
    }


    public String getLastId(){
        return lastId;
    }

    @Override
    public BaseApiTask createRequest() {
        return this;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void parseResponse(JSONObject jsonResp) {
        if (jsonResp == null)
            return;

        // A missing flag counts as no more pages.
        hasMore = jsonResp.optBoolean("load_more", false);

        JSONArray itemArr = jsonResp.optJSONArray("result");
        for (int i = 0; i < itemArr.length(); i++) {
            // A malformed element is logged and skipped, and parsing continues with the next one.
            try {
                UgcJokeCard card = UgcJokeCard.fromJSON(itemArr.getJSONObject(i));
                if (card != null) {
                    cards.add(card);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // lastId comes from the last card in the list, which is never cleared. When a page adds no
        // cards, lastId keeps its previous value.
        if (cards != null && !cards.isEmpty()) {
            int size = cards.size();
            // Only UgcJokeCard instances are ever added to cards, so this cast holds.
            UgcJokeCard card = (UgcJokeCard) cards.get(size - 1);
            lastId = card.mUgcId;
        }
    }

    @Override
    public int getPageSize() {
        // Reports how many cards are held, not a fixed page limit.
        return cards.size();
    }

    @Override
    public List<Card> getItems() {
        return cards;
    }

    @Override
    public int getPageIndex() {
        // -1 means there is no page index, since paging uses lastId instead.
        return -1;
    }
}
