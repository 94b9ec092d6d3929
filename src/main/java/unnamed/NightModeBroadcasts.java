/*
 * Registers and unregisters a receiver for the night-mode switch action on LocalBroadcastManager,
 * so only broadcasts sent through that manager inside the process reach it. register and
 * unregister are shorter aliases for the same two calls.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class NightModeBroadcasts {
    public static BroadcastReceiver registerNightModeReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH_ASSIST");
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
        // Returns the same receiver, so a caller can keep it for the later unregister call.
        return broadcastReceiver;
    }

    public static void unregisterNightModeReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        // A null receiver is ignored, so calling this before anything was registered does nothing.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        }
    }

    /** Shorter names for the same registration, used by activities. */
    public static BroadcastReceiver register(Context context, BroadcastReceiver broadcastReceiver) {
        return registerNightModeReceiver(context, broadcastReceiver);
    }

    public static void unregister(Context context, BroadcastReceiver broadcastReceiver) {
        unregisterNightModeReceiver(context, broadcastReceiver);
    }
}
