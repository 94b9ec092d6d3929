package com.torbedor.iReader.idea;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.torbedor.iReader.app.APP;

/**
 * The reader's in-process broadcasts (login finished, plug-in installed, reward video done, batch
 * selection changed): receivers and senders inside the app, never other apps.
 */
public final class ActionManager {

    private ActionManager() {
    }

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(APP.getAppContext());
    }

    public static void registerBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null && filter != null) {
            manager().registerReceiver(receiver, filter);
        }
    }

    public static void unregisterBroadcastReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            manager().unregisterReceiver(receiver);
        }
    }

    public static void sendBroadcast(Intent intent) {
        manager().sendBroadcast(intent);
    }

    /** Delivers at once, to the receivers in the order they registered. */
    public static void sendOrderedBroadcast(Intent intent) {
        manager().sendBroadcastSync(intent);
    }
}
