package unnamed;

import org.json.JSONObject;

/**
 * Tells the push server that a "ping" push (rtype "ping") reached the device, so it can check
 * delivery. HipuService sends it for every such push; nothing is read back from the answer.
 * The endpoint name is taken to sit beside the other push/* calls (push/get-push, push/info).
 */
public class PushPingBackTask extends BaseApiTask {

    public PushPingBackTask(String rid) {
        super(null);
        apiUrlBuilder = new ApiRequest("push/ping-back");
        taskName = "push-ping-back";
        apiUrlBuilder.putParam("rid", rid);
        apiUrlBuilder.putParam("platform", 1);
    }

    /** Nothing in the answer is used. */
    @Override
    public void parseResponse(JSONObject json) {
    }
}
