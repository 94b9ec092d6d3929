/*
 * API task that reports a disliked news item. Callers fill the query parameters with
 * addDislikeParams or addParam, a retry saves the full URL as a pending operation while
 * enabledFlag is set, and the response body is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.db.HipuDBUtil;

import org.json.JSONObject;

public class DislikeNewsAction extends BaseApiTask {

    public DislikeNewsAction(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("interact/dislike-news");
        taskName = "dislike-news";
        enabledFlag = true;
    }

    @Override
    public void onBeforeRetry() {
        if (enabledFlag) {
            HipuDBUtil.replacePendingOperation("interact/dislike-news", apiUrlBuilder.buildFullUrl(), null, false);
        }
    }

    @Override
    public void parseResponse(JSONObject json) {
    }

    /**
     * impid为非必传
     * */
    public void addDislikeParams(String dislikeDocId, String channelId, int dataType, int reason, boolean isDoc, String meta, String impid) {
        // A reason of -1 means none and is left out, empty channelId or impid values are omitted,
        // and the document id is sent twice, as docid and as itemid.
        apiUrlBuilder.putParam("docid", dislikeDocId);
        if (!TextUtils.isEmpty(channelId)) {
            apiUrlBuilder.putParam("channel_id", channelId);
        }
        apiUrlBuilder.putParam("data_type", dataType);
        if (reason != -1) {
            apiUrlBuilder.putParam("reason", reason);
        }
        apiUrlBuilder.putParam("in_content", isDoc);
        apiUrlBuilder.putParam("meta", meta);
        if (!TextUtils.isEmpty(impid)) {
            apiUrlBuilder.putParam("impid", impid);
        }
        apiUrlBuilder.putParam("itemid", dislikeDocId);
    }

    public void addParam(String key, String value) {
        // Empty or null values are dropped rather than sent as blank parameters.
        if (!TextUtils.isEmpty(value)) {
            apiUrlBuilder.putParam(key, value);
        }
    }
}
