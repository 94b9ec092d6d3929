/*
 * Wraps receiver registration: the global-context pair logs and swallows any failure, while the
 * local pair goes through the shared LocalBroadcastManager for the context, which delivers only
 * within the app process.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastHelper {
    public static void registerReceiver2(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // AssertionError is caught on its own because catch (Exception) does not cover Error
        // subclasses; both are printed and dropped, so the caller cannot tell that registration
        // failed.
        try {
            context.registerReceiver(receiver, filter);
        } catch (AssertionError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregisterReceiver2(Context context, BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that was never registered makes Android throw
            // IllegalArgumentException, which is swallowed here.
            context.unregisterReceiver(receiver);
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
