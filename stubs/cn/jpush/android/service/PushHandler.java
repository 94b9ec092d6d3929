package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
 * Stand-in for a part of the JPush SDK (not served): the push service's main-thread messages. The
 * connection reports 1001 logged in, 1002 login failed, 1007 lost and 1008 heartbeat answered (obj
 * the connection id); the service posts 1003 stop, 1004/1005 heartbeat, 1006 heartbeat now,
 * 1011 reconnect and 1022 heartbeat timed out.
 */
public class PushHandler extends Handler {
    static final int LOGGED_IN = 1001;
    static final int LOGIN_ERROR = 1002;
    static final int CONNECTION_LOST = 1007;
    static final int HEARTBEAT_ANSWERED = 1008;

    private final WeakReference<PushService> service;

    public PushHandler(PushService service) {
        super(Looper.getMainLooper());
        this.service = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        PushService s = service.get();
        if (s == null) {
            return;
        }
        long connection = msg.obj instanceof Long ? (Long) msg.obj : 0L;
        switch (msg.what) {
            case LOGGED_IN:
                s.onLoggedIn(connection);
                break;
            case LOGIN_ERROR:
                s.onLoginError(connection, msg.arg1);
                break;
            case 1003:
                s.stopSelf();
                break;
            case 1004:
            case 1005:
                s.sendHeartbeat(false);
                break;
            case 1006:
                s.sendHeartbeat(true);
                break;
            case CONNECTION_LOST:
                s.onConnectionLost(connection);
                break;
            case HEARTBEAT_ANSWERED:
                s.onHeartbeatResponse(connection);
                break;
            case 1011:
                s.tryConnect();
                break;
            case 1022:
                s.onHeartbeatTimeout();
                break;
            default:
                break;
        }
    }
}
