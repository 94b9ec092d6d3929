package cn.jpush.android.service;

import cn.jpush.android.util.PushLogger;

/*
 * Stand-in for a part of the JPush SDK (not served): its wire protocol to the JPush servers, which
 * can't be had here. No connection opens (id 0), so nothing is sent.
 */
public final class PushProtocol {
    private PushProtocol() {
    }

    /** Opens a connection and logs in; its id, or 0 when no server answers. */
    static long connect() {
        return 0L;
    }

    static void close(long connection) {
        PushLogger.debug("PushProtocol", "closed " + connection);
    }

    /** Sends a request on the connection; false when it is not open. */
    static boolean send(long connection, cn.jpush.proto.packet.request.PushRequest request) {
        return connection != 0 && connection == ConnectTask.connectionId.get();
    }

    /** Sends a heartbeat on the connection; false when it is not open. */
    public static boolean HbJPush(long connection, Long uid, int sid, long seq, short imLoginFlag) {
        return connection != 0 && connection == ConnectTask.connectionId.get();
    }
}
