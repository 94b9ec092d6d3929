/*
 * API task for the "push/get-fake-push" endpoint. The constructor fixes the appid, platform and
 * user id parameters. addNewsLayerType adds a type parameter to the same builder. parseResponse
 * keeps the whole JSON reply, which getFakePushData returns, or null before any response is
 * parsed.
 */
package unnamed;

import org.json.JSONObject;

public class FakePushRequest extends BaseApiTask {
    public JSONObject fakePushData;

    public FakePushRequest(TaskCallback taskCallback) {
        super(taskCallback);
        this.apiUrlBuilder = new ApiRequest("push/get-fake-push");
        this.taskName = "get-fake-push";
        this.apiUrlBuilder.putParam("appid", "oppo");
        this.apiUrlBuilder.putParam("platform", 1);
        // The user id is read once at construction, so a later account change does not update this
        // request.
        this.apiUrlBuilder.putParam("userid", UserDataStore.getInstance().getAccount().userId);
    }

    public JSONObject getFakePushData() {
        return this.fakePushData;
    }

    public void addNewsLayerType() {
        this.apiUrlBuilder.putParam("type", "newsLayer");
    }

    @Override
    public void parseResponse(JSONObject jSONObject) {
        this.fakePushData = jSONObject;
    }
}
