/*
 * Receives raw HTTP events for one HttpJsonChannel and turns them into callback outcomes. For
 * event type 5 with a String payload, it reads a JSON envelope of code, msg and body. Code 0 is
 * parsed, filtered and posted as a result, and any other code becomes an error.
 */
package com.torbedor.iReader.idea;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class JsonChannelListener implements HttpEventListener {
    public final HttpJsonChannel channel;

    public JsonChannelListener(HttpJsonChannel ideaReq) {
        channel = ideaReq;
    }

    @Override
    public void onHttpEvent(HttpRequest req, int eventType, Object param) {

        // Without a callback, every event is dropped before any parsing.
        if (HttpJsonChannel.getCallback(channel) == null) return;

        if (5 == eventType && param instanceof String) {
            try {
                JSONObject json = new JSONObject((String) param);
                int code = json.getInt("code");
                String msg = json.getString("msg");

                if (code == 0) {
                    String bodyStr = json.getString("body");
                    IdeaResult result = new IdeaResult();
                    result.code = code;
                    result.msg = msg;
                    result.data = channel.reportError(bodyStr);
                    HttpJsonChannel.postResultTo(channel, HttpJsonChannel.applyFilter(channel, result));
                } else {
                    HttpJsonChannel.notifyError(channel, code, msg);
                }
            } catch (JSONException e) {
                // Malformed JSON, a missing code, msg or body, or a JSONException from the body
                // parser all end here with code -9999.
                HttpJsonChannel.notifyError(channel, -9999, "invalid json" + e.getMessage());
            }
        } else if (eventType == 0) {
            //返回错误
            HttpJsonChannel.notifyError(channel, eventType, "EVENT_ON_ERROR");
        } else {
            // Every other event type goes to onHttpEvent unchanged; event type 0 above is reported
            // as error code 0.
            HttpJsonChannel.notifyEvent(channel, req, eventType, param);
        }
    }
}
