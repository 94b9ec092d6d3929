package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/*
 * Stand-in for Huawei HMS Push's HmsMessageService (a push SDK, not served): the service that
 * receives the push token and the pushed messages. Without Huawei's push service no token or
 * message arrives: the hooks are the subclass's.
 */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token, Bundle bundle) {
        // The base keeps nothing: subclasses send the token to their server.
    }

    public void onMessageReceived(RemoteMessage message) {
        // The base ignores messages: subclasses handle them.
    }
}
