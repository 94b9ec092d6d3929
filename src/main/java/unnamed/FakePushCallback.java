package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The content of an in-app ("fake") push: the document the push answer ("push/get-fake-push")
 * recommends, with the news fields docid, title, summary, image and url. The answer holds the
 * document directly, under "result" or as the first item of a "result" list.
 */
public class FakePushCallback {

    private String docId;
    private String title;
    private String content;
    private String imageUrl;
    private String url;

    /** Reads the answer; true when it holds a document that can be shown. */
    public boolean parse(JSONObject json) {
        setContent(json);
        return !TextUtils.isEmpty(docId) && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content));
    }

    /** Takes the document of the answer (nothing for null). */
    public void setContent(JSONObject json) {
        JSONObject doc = findDocument(json);
        if (doc == null) {
            return;
        }
        docId = doc.optString("docid", "");
        title = doc.optString("title", "");
        content = doc.optString("summary", "");
        imageUrl = doc.optString("image", "");
        url = doc.optString("url", "");
    }

    private static JSONObject findDocument(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            return result;
        }
        JSONArray list = json.optJSONArray("result");
        if (list != null) {
            return list.optJSONObject(0);
        }
        return json;
    }

    public String getDocId() {
        return docId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
