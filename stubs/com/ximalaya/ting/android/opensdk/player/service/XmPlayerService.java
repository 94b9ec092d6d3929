package com.ximalaya.ting.android.opensdk.player.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/*
 * Stand-in for the Ximalaya open SDK's XmPlayerService: the service the player runs in, holding
 * the playback notification. getPlayerSrvice() (sic, the SDK's name) returns the running one.
 */
public class XmPlayerService extends Service {
    /** The id of the playback notification. */
    public static final int NOTIFICATION_ID = 10002;

    private static XmPlayerService sService;

    public static XmPlayerService getPlayerSrvice() {
        return sService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sService = this;
    }

    @Override
    public void onDestroy() {
        if (sService == this) {
            sService = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Takes the playback notification down. */
    public void closeNotification() {
        stopForeground(true);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }
}
