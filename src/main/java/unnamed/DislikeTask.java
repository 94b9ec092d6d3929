/*
 * Sends a dislike-news request that carries a doc id and a semicolon-joined uid list as URL
 * parameters. It then parses the response's "deleted" array into three parallel lists. Before a
 * retry, the full request URL is saved as a pending operation in the local database.
 */
package unnamed;

import com.wellatro.news.db.HipuDBUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeTask extends ObservableJsonTask {
    /**
     * The three lists stay index-aligned, because each non-null deleted item appends one entry to
     * all three. They are never cleared, so repeated parses accumulate entries.
     */
    public final List<String> deletedDocIds = new ArrayList();
    public final List<Integer> likes = new ArrayList();
    public final List<String> uids = new ArrayList();

    public DislikeTask(TaskCallback taskCallback) {
        super(taskCallback);
        this.apiUrlBuilder = new ApiRequest("interact/dislike-news");
        this.taskName = "dislike-news";
        this.enabledFlag = true;
    }

    public void setDocId(String docId) {
        if (!TextUtil.isEmpty(docId)) {
            this.apiUrlBuilder.putParam("docid", docId);
        }
    }

    /**
     * For example, ["a","b","c"] becomes "a;b;c". A null or empty list leaves the uids parameter
     * unset.
     */
    public void setUids(List<String> list) {
        if (list != null && list.size() >= 1) {
            String joined = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                joined = joined + ";" + list.get(i);
            }
            this.apiUrlBuilder.putParam("uids", joined);
        }
    }

    @Override
    public void onBeforeRetry() {
        if (this.enabledFlag) {
            // buildFullUrl includes only the parameters set so far. setDocId and setUids must
            // therefore run before a retry for their values to be recorded.
            HipuDBUtil.replacePendingOperation("interact/dislike-news", this.apiUrlBuilder.buildFullUrl(), null, false);
        }
    }

    public List<String> getDeletedDocIds() {
        return this.deletedDocIds;
    }

    public List<Integer> getLikes() {
        return this.likes;
    }

    @Override
    public void parseResponse(JSONObject json) {
        if (json != null) {
            try {
                // getJSONArray throws when "deleted" is missing. The catch below handles that, so
                // the lists stay empty while super.parseResponse still runs.
                JSONArray deletedArray = json.getJSONArray("deleted");
                if (deletedArray != null) {
                    int length = deletedArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = deletedArray.getJSONObject(i);
                        if (item != null) {
                            this.deletedDocIds.add(item.optString("source_docid"));
                            this.likes.add(Integer.valueOf(item.optInt("like")));
                            this.uids.add(item.optString("uid"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.parseResponse(json);
        }
    }
}
