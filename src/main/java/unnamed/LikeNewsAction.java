/*
 * Posts a like for a document to the interact/like-news endpoint and parses the reply. A caller
 * fills the request with setCardParams before the task runs. parseResponse then stores the like
 * count, user id, document id and user tags for the getters and hands the JSON to the parent. When
 * enabled, a retry first records the request's full URL as a pending operation in the local
 * database, replacing any earlier entry.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.ui.newslist.data.JokeCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeNewsAction extends ObservableJsonTask {

    public String docId;
    public String userId;
    public int like;
    public final List<Tag> userTags;

    public LikeNewsAction(TaskCallback callback) {
        super(callback);
        
        userTags = new ArrayList();
        apiUrlBuilder = new ApiRequest("interact/like-news");
        taskName = "like-news";
        enabledFlag = true;
    }

    @Override
    public void onBeforeRetry() {
        if (enabledFlag) {
            HipuDBUtil.replacePendingOperation("interact/like-news", apiUrlBuilder.buildFullUrl(), null, false);
        }
    }
    
    public String getDocId() {
        return docId;
    }

    public String getUserId() {
        return userId;
    }

    public int getLike() {
        return like;
    }
    
    public List<Tag> getUserTags() {
        return userTags;
    }

    public void setCardParams(@NonNull Card card, String channelId, int i, boolean inContent, String topicId, int pos) {

        // The card id is sent as both docid and itemid; channel_id, topic_id, log_meta and impid
        // are added only when non-empty.
        this.docId = card.id;
        this.apiUrlBuilder.putParam("docid", docId);
        if(!TextUtils.isEmpty(channelId)) {
            this.apiUrlBuilder.putParam("channel_id", channelId);
        }
        // Only joke cards send their display type as dtype.
        if (card instanceof JokeCard) {
            this.apiUrlBuilder.putParam("dtype", ((JokeCard)card).displayType);
        }

        this.apiUrlBuilder.putParam("type", "doc");
        // data_type takes the caller's integer and title_sn the position, both as given.
        this.apiUrlBuilder.putParam("data_type", i);
        this.apiUrlBuilder.putParam("in_content", inContent);
        this.apiUrlBuilder.putParam("title_sn", pos);
        if(!TextUtils.isEmpty(topicId)) {
            this.apiUrlBuilder.putParam("topic_id", topicId);
        }
        if (!TextUtils.isEmpty(card.log_meta)) {
            this.apiUrlBuilder.putParam("log_meta", card.log_meta);
        }
        if (!TextUtils.isEmpty(card.impId)) {
            this.apiUrlBuilder.putParam("impid", card.impId);
        }

        this.apiUrlBuilder.putParam("itemid", docId);
    }

    @Override
    public void parseResponse(JSONObject jsonobject) {

        if (jsonobject != null) {
            // Missing keys fall back to 0 and empty strings, so the docId set by setCardParams is
            // replaced by the response's value, or by an empty string.
            this.like = jsonobject.optInt("like", 0);
            this.userId = jsonobject.optString("uid");
            this.docId = jsonobject.optString("docid");
            try {
                // getJSONArray throws when usertags is absent or not an array, and the catch then
                // leaves the tags unchanged; a malformed entry stops the loop but keeps the tags
                // added before it.
                JSONArray tagsJson = jsonobject.getJSONArray("usertags");
                if(tagsJson != null && tagsJson.length() != 0) {
                    for(int i = 0; i < tagsJson.length(); i++) {
                        String tagName =  tagsJson.getJSONObject(i).getString("tagname");
                        if(!TextUtils.isEmpty(tagName)) {
                            // Tags are appended; the list is not cleared between responses.
                            userTags.add(new Tag(tagName));
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs after the local parsing, and also for a null response.
        super.parseResponse(jsonobject);
    }


}
