package cn.jpush.android.service;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/*
 * Stand-in for a part of the JPush SDK (not served): the connection to the JPush servers and its
 * login. Those servers can't be had here: the connection never comes up (connectionId stays 0),
 * and the service is told it was lost, so that it retries on its backoff.
 */
public class ConnectTask implements Runnable {
    /** The live connection's id, 0 without one. */
    public static final AtomicLong connectionId = new AtomicLong();
    /** True while a login waits for its answer. */
    public static final AtomicBoolean loginPending = new AtomicBoolean();

    private final PushHandler handler;

    public ConnectTask(Context context, PushHandler handler, boolean relogin) {
        this.handler = handler;
    }

    @Override
    public void run() {
        loginPending.set(true);
        long connection = PushProtocol.connect();
        loginPending.set(false);
        connectionId.set(connection);
        if (connection == 0) {
            handler.obtainMessage(PushHandler.CONNECTION_LOST, 0L).sendToTarget();
        } else {
            handler.obtainMessage(PushHandler.LOGGED_IN, connection).sendToTarget();
        }
    }

    public void disconnect() {
        PushProtocol.close(connectionId.getAndSet(0));
    }
}
