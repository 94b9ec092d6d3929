package cn.jpush.proto.packet.request;

/*
 * Stand-in for a part of the JPush SDK (not served): a request that the push service sends over its
 * connection: a command, the app key and a JSON body.
 */
public class PushRequest {
    public final String command;
    public final String appKey;
    public final String body;

    public PushRequest(String command, String appKey, String body) {
        this.command = command;
        this.appKey = appKey;
        this.body = body;
    }
}
