/*
 * Receives one JSON message together with its subscription string and its message id.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonMessageCallback {
    void onMessage(String subscription, String messageId, JSONObject message);
}
