package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.jpush.proto.packet.request.PushRequest;

/*
 * Stand-in for a part of the JPush SDK (not served): the push service's sending thread. Requests
 * wait for the connection, each until its timeout, and go out when it is up.
 */
public class WorkerThread extends HandlerThread {
    private final List<PushRequest> pending = new ArrayList<>();
    private final List<Long> deadlines = new ArrayList<>();
    private final Handler handler;
    private boolean connected;

    public WorkerThread(Context context, PushHandler serviceHandler) {
        super("JPush-Worker");
        start();
        handler = new Handler(getLooper());
    }

    public void sendRequest(final PushRequest request, final int timeoutMs) {
        handler.post(() -> {
            pending.add(request);
            deadlines.add(SystemClock.elapsedRealtime() + timeoutMs);
            flush();
        });
        handler.postDelayed(this::flush, timeoutMs);
    }

    public void onConnected() {
        handler.post(() -> {
            connected = true;
            flush();
        });
    }

    public void onDisconnected() {
        handler.post(() -> connected = false);
    }

    /** Sends what waits while connected, and drops what timed out. */
    private void flush() {
        long now = SystemClock.elapsedRealtime();
        Iterator<PushRequest> requests = pending.iterator();
        Iterator<Long> times = deadlines.iterator();
        while (requests.hasNext()) {
            PushRequest request = requests.next();
            long deadline = times.next();
            if ((connected && PushProtocol.send(ConnectTask.connectionId.get(), request)) || deadline <= now) {
                requests.remove();
                times.remove();
            }
        }
    }
}
