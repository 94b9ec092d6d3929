package cn.jpush.proto.packet.request;

/*
 * Stand-in for a part of the JPush SDK (not served): a message request (connection and race ids as
 * JSON) tagged with its log id.
 */
public class PushMessage extends PushRequest {
    public final long logId;

    public PushMessage(long logId, String appKey, String json) {
        super("msg", appKey, json);
        this.logId = logId;
    }
}
