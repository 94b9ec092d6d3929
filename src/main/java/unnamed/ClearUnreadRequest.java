/*
 * API task that targets the push/clear-unread-for-android endpoint under a matching task name and
 * ignores whatever JSON body the server returns.
 */
package unnamed;

import org.json.JSONObject;

public class ClearUnreadRequest extends BaseApiTask {
    public ClearUnreadRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("push/clear-unread-for-android");
        taskName = "clear-unread-for-android";
    }

    @Override
    public void parseResponse(JSONObject json) {

    }
}
