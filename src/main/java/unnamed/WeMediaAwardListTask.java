/*
 * Requests an award list of the given type and parses the data array of the response into
 * ArticleLink objects kept on the task.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeMediaAwardListTask extends BaseApiTask {

    public ArrayList<ArticleLink> awards = new ArrayList<>();

    public WeMediaAwardListTask(TaskCallback callback, String type) {
        super(callback);
        apiUrlBuilder = new ApiRequest("/activity/wemedia-award-list");
        apiUrlBuilder.putParam("type", type);
    }

    public ArrayList<ArticleLink> getAwards() {
        return awards;
    }

    @Override
    public void parseResponse(JSONObject response) {
        if (response != null) {
            // The list is cleared before parsing, so a repeated response replaces the entries
            // rather than appending to them. A null response keeps the old list.
            awards.clear();
            try {
                JSONArray dataJson = response.getJSONArray("data");
                for (int i = 0; i < dataJson.length(); i++) {
                    JSONObject awardJson = dataJson.getJSONObject(i);
                    awards.add(ArticleLink.fromJson(awardJson));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
