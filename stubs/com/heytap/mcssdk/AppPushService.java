package com.heytap.mcssdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/*
 * Stand-in for HeyTap (OPPO) push's AppPushService (a push SDK, not served): the service the OPPO push
 * plugin's messages arrive at. The host registers it as a hook class; the stand-in gets no
 * messages and stops when started.
 */
public class AppPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
