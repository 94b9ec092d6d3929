/*
 * Sends a point update request to "point/update". Its own listener records the outcome in
 * CoinManager, then passes the task to the caller's callback. The caller picks the request type
 * with a setter, where types 1 and 2 also set a document id, and then dispatches. dispatch adds
 * the user id, type, optional docid and a sign hash. parseResponse stores the returned point total
 * in the user's CoinManager and keeps order_point for getOrderPoint.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.BaseTask;

import org.json.JSONObject;

public class PointUpdateTask extends BaseApiTask {

    public final TaskCallback callback;

    public String docId;
    public int state2;
    public int orderPoint;
    /**
     * Installed as the task's listener in the constructor, so this runs on finish and itself calls
     * the caller's callback last.
     */
    public final TaskCallback taskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask baseTask) {
            PointUpdateTask task = (PointUpdateTask) baseTask;
            TaskResult result = task.getResult();
            ApiResponse2 res = task.getApiResult();
            boolean success;
            int errorCode = 0;
            if (!result.isSuccessful()) {
                success = false;
            } else if (!res.isSuccess()) {
                success = false;
                errorCode = res.getCode();
            } else {
                success = true;
            }
            // A failure with code 934 takes the same branch as success, so the document or video
            // is still marked read. Codes 937, 938, 939 and 947 each set one limit flag. Any other
            // failure, including a failed request whose code stays 0, sets nothing.
            if (!success && errorCode != 934) {
                switch (errorCode) {
                    case 937:
                        CoinManager.markDocLimit();
                        break;
                    case 938:
                        CoinManager.markVideoLimit();
                        break;
                    case 939:
                        CoinManager.markShareLimit();
                        break;
                    case 947:
                        CoinManager.markCommentLimit();
                        break;
                }
            } else {
                // Only types 1 and 2 mark a read; types 3, 4 and any other value only reach the
                // callback below.
                switch (PointUpdateTask.this.state2) {
                    case 1:
                        CoinManager.markDocRead(PointUpdateTask.this.docId);
                        break;
                    case 2:
                        CoinManager.markVideoRead(PointUpdateTask.this.docId);
                        break;
                }
            }
            // The caller's callback may be null, and it runs after the CoinManager updates above.
            if (PointUpdateTask.this.callback != null) {
                PointUpdateTask.this.callback.onTaskFinished(baseTask);
            }
        }
    };

    public PointUpdateTask(TaskCallback callback) {
        // No callback goes to the base task; taskListener is installed instead, so CoinManager
        // bookkeeping happens before the caller hears of the result.
        super(null);
        this.callback = callback;
        setListener(this.taskListener);
        this.apiUrlBuilder = new ApiRequest("point/update");
        this.taskName = "update";
    }

    public int getOrderPoint() {
        return this.orderPoint;
    }

    public void setStateFour() {
        this.state2 = 4;
    }

    public void setStateThree() {
        this.state2 = 3;
    }

    public void setDocIdUp(String docId) {
        this.state2 = 1;
        this.docId = docId;
    }

    public void setDocIdDown(String docId) {
        this.state2 = 2;
        this.docId = docId;
    }

    @Override
    public void dispatch() {
        // The account is read at dispatch time, so the user id is whoever is signed in when the
        // request is sent.
        String userId = String.valueOf(UserDataStore.getInstance().getAccount().userId);
        this.apiUrlBuilder.putParam("action", "update");
        this.apiUrlBuilder.putParam("type", this.state2);
        if (!TextUtils.isEmpty(this.docId)) {
            this.apiUrlBuilder.putParam("docid", this.docId);
        }
        this.apiUrlBuilder.putParam("userid", userId);
        // The sign hashes the user id, type and document id (empty when null) followed by a fixed
        // string, in that order. For user 42, type 1 and doc "abc", the hashed text starts with
        // "421abc".
        this.apiUrlBuilder.putParam("sign", HashUtil3.hash(userId + this.state2 + (this.docId == null ? "" : this.docId) + "YOUR_SIGN_SALT"));
        super.dispatch();
    }

    public void setState(int state) {
        this.state2 = state;
    }

    @Override
    public void parseResponse(JSONObject json) {
        // A missing json or info object leaves the coin count and orderPoint unchanged; a missing
        // point or order_point field reads as 0 through optInt.
        if (json != null) {
            JSONObject info = json.optJSONObject("info");
            if (info != null) {
                int optInt = info.optInt("point");
                CoinManager coinManager = UserDataStore.getInstance().getDataStore();
                coinManager.setCoinCount(optInt);
                coinManager.notifyFinish();
                this.orderPoint = info.optInt("order_point");
            }
        }
    }
}
