/*
 * Requests the current user's points account and, in get mode, copies the returned point total
 * into the coin store. The constructor fixes the endpoint and the user id, so a current account
 * must exist when the task is built. enableGetAction must run before the task executes, and
 * parseResponse ignores replies outside get mode.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Account task
 *
 */
public class PointsAccountTask extends BaseApiTask {
    public boolean getMode; // whether it is get mode, or it is normal mode
	
    public PointsAccountTask(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("point/account");
        taskName = "account";
        apiUrlBuilder.putParam("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
    }

    public void enableGetAction() {
        apiUrlBuilder.putParam("action", "get");
        this.getMode = true;
    }

    @Override
    public void parseResponse(JSONObject response) {
        if (response == null) {
            return;
        }
        if (getMode) {
            JSONObject info = response.optJSONObject("info");
            if (info != null) {
                int points = info.optInt("point");
                // optInt gives 0 when point is missing, so a reply whose info lacks it sets the
                // coin count to 0 before notifyFinish is called.
                CoinManager manager = UserDataStore.getInstance().getDataStore();
                manager.setCoinCount(points);
                manager.notifyFinish();
            }
        }
    }
}
