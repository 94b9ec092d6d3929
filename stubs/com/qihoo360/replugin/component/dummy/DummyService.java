package com.qihoo360.replugin.component.dummy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/*
 * Stand-in for RePlugin's DummyService: the host class a hooked plugin service falls back to.
 * It binds to nothing and stops itself when started, as RePlugin's does.
 */
public class DummyService extends Service {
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
