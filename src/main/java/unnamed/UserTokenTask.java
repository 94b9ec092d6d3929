/*
 * Sends a POST request to user/token with a gzip-compressed JSON body holding a device id and an
 * encrypted account credential, then keeps the "token" field of the JSON response for getToken.
 * The constructor configures the request, writeBody builds the body when the task runs, and
 * parseResponse stores the result.
 */
package unnamed;

import com.wellatro.news.tasks.TaskExecuteException;
import com.wellatro.news.util.sign.SignUtil;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a user token from the server.
 */
public class UserTokenTask extends BaseApiTask {

    public String token;

    public UserTokenTask(TaskCallback callback) {
        super(callback);

        this.apiUrlBuilder = new ApiRequest("user/token");
        this.taskName = "token";
        this.apiUrlBuilder.setMethod("POST");
        this.apiUrlBuilder.setCacheable(true);
        apiUrlBuilder.setAdVersionEnabled(true);
    }

    /**
     * Returns the token from the last response.
     */
    public String getToken() {
        return token;
    }

    @Override
    public int writeBody(OutputStream out) throws TaskExecuteException {
        JSONObject object = new JSONObject();

        try {
            object.put("deviceId", DeviceInfoUtil2.getOperatorKey());
            String token;
            // If encryption throws for any reason, the error is reported and the literal "error"
            // is sent as the token, so the request is still made.
            try {
                token = SignUtil.encryptCredentials(ContextHolder4.getCurrentContext(), UserDataStore.getInstance().getAccount().credential, DeviceInfoUtil2.getOperatorKey());
            } catch (Exception e) {
                AnalyticsReporter.reportError(e);
                e.printStackTrace();
                token = "error";
            }
            object.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return writeGzipBody(out, object.toString().getBytes());
    }

    @Override
    public void parseResponse(JSONObject response) {
        // A null response keeps any earlier token. A response without "token" sets it to an empty
        // string.
        if (response == null)
            return;
        token = response.optString("token");
    }
}
