package com.qihoo360.replugin.component.dummy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Stand-in for RePlugin's DummyReceiver: the host class a hooked plugin receiver falls back to.
 * It ignores the broadcast, as RePlugin's does.
 */
public class DummyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The plugin that owns this receiver is not loaded: the broadcast is dropped on purpose.
    }
}
