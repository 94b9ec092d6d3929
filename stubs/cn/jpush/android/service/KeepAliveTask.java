package cn.jpush.android.service;

import android.content.Intent;
import android.os.SystemClock;

/*
 * Stand-in for a part of the JPush SDK (not served): after a delay in seconds, starts the push
 * service again so that it stays alive while push runs.
 */
public class KeepAliveTask implements Runnable {
    private final PushService service;
    private final long delaySeconds;

    public KeepAliveTask(PushService service, long delaySeconds) {
        this.service = service;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {
        SystemClock.sleep(delaySeconds * 1000L);
        if (!ServiceInterface.e(service)) {
            service.startService(new Intent(service, PushService.class));
        }
    }
}
