package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Stand-in for Huawei's legacy PushEventReceiver (a push SDK, not served): the receiver of the
 * old HMS push events. The host registers it as the hook class of the Huawei push plugin; the
 * stand-in receives no push events.
 */
public class PushEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // No push events exist without the Huawei push service.
    }
}
