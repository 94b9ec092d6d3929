/*
 * Started service that lets an intent close the notification of the SDK's running player service.
 * One action asks XmPlayerService to close its notification. The other takes that service out of
 * the foreground with its notification removed, then cancels notification id 10002 directly.
 * Binding is not supported, and intents without an action only reach the default Service handling.
 */
package com.wellatro.news.extensions.ximalaya.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ximalaya.ting.android.opensdk.player.service.XmPlayerService;

public class XmPlayerCustomService extends Service {
    private final static String ACTION_CLOSE_NOTIFY = "wellatro.ximalaya.ACTION_CLOSE_NOTIFY";
    private final static String ACTION_CLOSE_NOTIFY2 = "wellatro.ximalaya.ACTION_CLOSE_NOTIFY2";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                // The braces give this case its own scope, so the service local declared in the
                // next case does not clash with it.
                case ACTION_CLOSE_NOTIFY: {
                    XmPlayerService service = XmPlayerService.getPlayerSrvice();
                    // Both actions skip their work when getPlayerSrvice returns null.
                    if (service != null) {
                        service.closeNotification();
                    }
                    break;
                }
                case ACTION_CLOSE_NOTIFY2:
                    // close and delete notification
                    XmPlayerService service = XmPlayerService.getPlayerSrvice();
                    if (service != null) {
                        service.stopForeground(true);
                        NotificationManager notificationManager = (NotificationManager)
                                getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(10002);
                        }
                    }
                    break;
                default: break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
