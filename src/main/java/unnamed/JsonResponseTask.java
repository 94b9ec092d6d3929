/*
 * Parses responseBody as a JSON object and reports the outcome for callback.host to HeaderView. A
 * code of 0 counts as success, while any other code or a parse failure counts as failure.
 */
package unnamed;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseTask implements Runnable {
    public final LoadEventListener callback;
    public final Object responseBody;


    public JsonResponseTask(LoadEventListener callback, Object responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject((String) responseBody);
            // optInt yields 0 when code is missing or not numeric, so a JSON body with no code
            // field is treated as success.
            int resultCode = jsonObject.optInt("code");
            if (resultCode == 0) {
                HeaderView.onSuccess(callback.host);
            } else {
                HeaderView.onFailure(callback.host);
            }
        } catch (JSONException e) {
            LOG.e(e);
            HeaderView.onFailure(callback.host);
        }
    }
}
