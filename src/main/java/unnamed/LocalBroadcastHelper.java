/*
 * Wraps LocalBroadcastManager.sendBroadcastSync in a Callable and hands it to
 * MainThreadExecutor.runOnMain along with the value 10000. Any Throwable from that call is
 * rethrown as a RuntimeException with the original as its cause, so callers deal only with
 * unchecked failures.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.concurrent.Callable;

public class LocalBroadcastHelper {
    public static void sendLocalBroadcastSync(final Context context, final Intent intent) {
        try {
            MainThreadExecutor.runOnMain(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                    return null;
                }
            }, 10000);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
