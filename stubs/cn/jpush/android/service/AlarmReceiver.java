package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Stand-in for a part of the JPush SDK (not served): the repeating alarm at the heartbeat interval
 * wakes the push service with its heartbeat command.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent heartbeat = new Intent(context, PushService.class);
        heartbeat.setAction(PushService.strings[25]);
        heartbeat.putExtra(PushService.strings[48], 0);
        context.startService(heartbeat);
    }
}
