package unnamed;

import com.wellatro.news.data.card.News;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A document's full JSON as cached in the doc_content table (HipuDBUtil.getDocRecord): the doc id,
 * the JSON, whether the cached copy holds the offline article content (column extend1) and when
 * it was saved (ms).
 */
public class DocContentRecord {
    public final String docId;
    public final String json;
    public final boolean content;
    public final long savedTime;

    public DocContentRecord(String docId, String json, boolean content, long savedTime) {
        this.docId = docId;
        this.json = json;
        this.content = content;
        this.savedTime = savedTime;
    }

    /** The cached document as a News card, or null when the JSON is missing or does not parse. */
    public News toNews() {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            News news = News.fromJSON(new JSONObject(json));
            if (news != null) {
                news.fullJsonContent = json;
            }
            return news;
        } catch (JSONException e) {
            return null;
        }
    }
}
