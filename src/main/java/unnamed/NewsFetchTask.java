package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one news document (contents/content, as {@link NewsCardTask}) for its third-party
 * monitor URLs: a business news (business_type 1) carries them, and AdReporter.reportNewsCard
 * reports them when the news opens. They are read from the document's "monitor_urls" array; the
 * key is named nowhere else in the tree.
 */
public class NewsFetchTask extends NewsCardTask {
    public String[] monitorUrls = new String[0];

    public NewsFetchTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public void parseResponse(JSONObject json) {
        super.parseResponse(json);
        JSONArray documents = json == null ? null : json.optJSONArray("documents");
        JSONObject document = documents == null ? null : documents.optJSONObject(0);
        JSONArray urls = document == null ? null : document.optJSONArray("monitor_urls");
        if (urls != null) {
            String[] parsed = new String[urls.length()];
            for (int i = 0; i < urls.length(); i++) {
                parsed[i] = urls.optString(i);
            }
            monitorUrls = parsed;
        }
    }

    /** The API answer's status (code and reason). */
    public ApiResponse2 getResponse() {
        return getApiResult();
    }

    public String[] getMonitorUrls() {
        return monitorUrls;
    }
}
