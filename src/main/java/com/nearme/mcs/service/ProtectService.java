package com.nearme.mcs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nearme.mcs.util.McsUtils;

/**
 * Started by other MCS apps (McsUtils.restartProtectService) on the app that hosts MCS: keeps
 * that app's MCS service running, starting it anew when its process is not up.
 */
public class ProtectService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!McsUtils.isMcsProcessActive(this)) {
            McsUtils.startMcs(this);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
