package com.torbedor.iReader.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.tools.LOG;

/**
 * Told by the launcher, through the PendingIntent of ShortcutUtil's pin request, that the user
 * accepted a book shortcut on the home screen; the shortcut's id comes with the intent.
 */
public class ShortCutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent == null ? null : intent.getStringExtra("android.intent.extra.shortcut.ID");
        LOG.I("ShortCutReceiver", "shortcut pinned: " + id);
    }
}
