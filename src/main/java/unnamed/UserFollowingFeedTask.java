package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the activities of the users the current user follows (the friend-activities tab,
 * UserFollowingFeedLoader through TaskObservableFactory5): POST channel/news-list-for-following
 * with the time of the last page as cursor ("last_fetch_time", 0 for the first page). The reply's
 * "result" cards that are comment items (not deleted) make the page; "has_more", "refresh_time"
 * (the cursor of the next page, the request time when missing) and "following_count" (how many
 * users are followed) come with it.
 */
public class UserFollowingFeedTask extends BaseApiTask implements ListRequestSupplier<CommentItem> {

    public final List<CommentItem> items = new ArrayList<>();
    public boolean hasMore;
    public long refreshTime;
    public int followingCount;
    public long lastFetchTime;

    public UserFollowingFeedTask(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("channel/news-list-for-following");
        apiUrlBuilder.setMethod("POST");
        taskName = "news-list-for-following";
    }

    /** The cursor (time of the last page, 0 for the first) and whether a cached answer may do. */
    public void setParams(long lastFetchTime, boolean cacheable) {
        this.lastFetchTime = lastFetchTime;
        apiUrlBuilder.putParam("last_fetch_time", lastFetchTime);
        apiUrlBuilder.setCacheable(cacheable);
    }

    @Override
    public void parseResponse(JSONObject response) {
        if (response == null) {
            return;
        }
        JSONArray array = response.optJSONArray("result");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                Card card = CardParser3.parseCard(object);
                if (card instanceof ComplexListCard && ((ComplexListCard) card).size() < 1) {
                    continue;
                }
                if (card instanceof CommentItem && UserDataStore.getInstance().isNotDeleted(card)) {
                    items.add((CommentItem) card);
                }
            }
        }
        hasMore = response.optBoolean("has_more", !items.isEmpty());
        refreshTime = response.optLong("refresh_time", System.currentTimeMillis());
        followingCount = response.optInt("following_count");
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    /** Pages go by time cursor, not by index: every page is the first of its cursor. */
    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public int getPageSize() {
        return items.size();
    }

    @Override
    public List<CommentItem> getItems() {
        return items;
    }

    @Override
    public BaseApiTask createRequest() {
        return this;
    }
}
