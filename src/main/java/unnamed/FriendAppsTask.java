/*
 * Calls the "data/friend-apps" API and parses its "result" array into RecommendedApp objects,
 * exposed through getApps.
 */
package unnamed;

import com.wellatro.news.data.RecommendedApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友应用
 */
public class FriendAppsTask extends BaseApiTask {

    /**
     * Starts as an empty array, so getApps returns a non-null array even before any parse.
     */
    public RecommendedApp[] apps = new RecommendedApp[0];

    public FriendAppsTask(final TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("data/friend-apps");
        taskName = "friend-apps";
    }

    public RecommendedApp[] getApps() {
        return apps;
    }

    @Override
    public void parseResponse(final JSONObject json) {
        // A null response leaves the previous apps array unchanged.
        if (json == null) return;

        try {
            final JSONArray arr = json.optJSONArray("result");
            if (arr != null) {
                final int len = arr.length();
                // Sized to the JSON length. An entry whose fromJSON returns null stays null, so
                // callers must allow null elements.
                apps = new RecommendedApp[len];
                JSONObject jo;
                RecommendedApp app;
                for (int i = 0; i < len; i++) {
                    jo = arr.getJSONObject(i);
                    app = RecommendedApp.fromJSON(jo);
                    if (app != null) {
                        apps[i] = app;
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

}
