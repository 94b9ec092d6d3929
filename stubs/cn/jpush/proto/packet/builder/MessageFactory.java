package cn.jpush.proto.packet.builder;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.proto.packet.request.PushRequest;

/*
 * Stand-in for a part of the JPush SDK (not served): builds the launch request of an app (its
 * launch id and priority) for an app key.
 */
public final class MessageFactory {
    private final String launchId;
    private final int priority;

    private MessageFactory(String launchId, int priority) {
        this.launchId = launchId;
        this.priority = priority;
    }

    public static MessageFactory create(String launchId, int priority) {
        return new MessageFactory(launchId, priority);
    }

    public PushRequest build(String appKey) {
        JSONObject body = new JSONObject();
        try {
            body.put("launch_id", launchId);
            body.put("priority", priority);
        } catch (JSONException e) {
            // plain values
        }
        return new PushRequest("launch", appKey, body.toString());
    }
}
