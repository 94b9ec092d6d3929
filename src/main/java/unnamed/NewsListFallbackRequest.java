/*
 * Builds a request to the channel/news-list-for-fallback endpoint, lets callers add query
 * parameters, and keeps the parsed JSON body so getJson can hand it back.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class NewsListFallbackRequest extends BaseApiTask implements NewsApiRequests.JsonTask {

    public JSONObject newsListJson;

    public NewsListFallbackRequest(TaskCallback taskCallback) {
        super(taskCallback);
        apiUrlBuilder = new ApiRequest("channel/news-list-for-fallback");
        taskName = "news-list-for-fallback";
    }

    /**
     * 增加API参数
     *
     * @param key
     * @param value
     */
    public void addParam(String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so blank keys and values are dropped
        // silently rather than sent.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        apiUrlBuilder.putParam(key, value);
    }

    @Override
    public void parseResponse(JSONObject jsonData) {
        // Keeps the same object reference. getJson returns null until this has run.
        newsListJson = jsonData;
    }

    @Override
    public JSONObject getJson() {
        return newsListJson;
    }
}
