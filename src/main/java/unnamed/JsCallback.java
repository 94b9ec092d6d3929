/*
 * Receives the result for a JavaScript callback id, with a message and a JSON payload.
 */
package unnamed;

import org.json.JSONObject;

public interface JsCallback {
    void onJsCallback(String callbackId, String msg, JSONObject result);
}
