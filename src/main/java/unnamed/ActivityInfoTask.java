/*
 * Fetches the "config/activity-version" endpoint, copies the reply's result into public fields and
 * passes them to the shared ActivityPageState.
 */
package unnamed;

import com.wellatro.news.util.RefreshControlUtil;

import org.json.JSONObject;

/**
 * fetch the info of activities.
 */
public class ActivityInfoTask extends BaseApiTask {
    public String url;
    public int id;
    public int num;
    public String name;

    public ActivityInfoTask(TaskCallback callback) {
        super(callback);
        this.apiUrlBuilder = new ApiRequest("config/activity-version");
        this.taskName = "activityInfo";
    }

    @Override
    public void parseResponse(JSONObject response) {
        // Runs before the null check, so the operation is marked as run even when no response
        // arrives.
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.FETCH_MESSAGE_LIST);
        if (response == null) {
            return;
        }
        // If "result" is missing, the fields and ActivityPageState stay unchanged. Missing keys
        // inside it read as "" or 0.
        JSONObject result = response.optJSONObject("result");
        if (result != null) {
            url = result.optString("url");
            name = result.optString("name");
            id = result.optInt("id");
            num = result.optInt("num");
            ActivityPageState.getInstance().update(id, num, url, name);
        }
    }
}
