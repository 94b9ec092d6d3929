package com.wellatro.news.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's own push service that PushHelper2 hands to the Getui SDK on initialise
 * (PushManager.initialize(context, GeTuiPushService.class)): the SDK keeps its push connection in
 * this service's process. Messages themselves arrive in GeTuiPushMessageService. Nothing binds to it.
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
