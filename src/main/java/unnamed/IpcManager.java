package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Hands intents to the app's processes and plugins as local broadcasts (what ProcessInfo's
 * send* helpers call). The host runs the app and its plugins in one process, so a broadcast to
 * "a process" (null = the main one) or to a plugin reaches the receivers registered here with
 * LocalBroadcastManager, e.g. PluginInfoUpdater's update receiver. The app context comes from
 * ContextHolder4, which the Application sets at start.
 */
public class IpcManager {

    private static final IpcManager INSTANCE = new IpcManager();

    public static IpcManager getInstance() {
        return INSTANCE;
    }

    private LocalBroadcastManager broadcasts() {
        Context context = ContextHolder4.getContext();
        if (context == null) {
            throw new IllegalStateException("no application context yet");
        }
        return LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /** Posts the intent to the receivers of the given process (null = the main process). */
    public void sendIntent2Process(String process, Intent intent) {
        broadcasts().sendBroadcast(intent);
    }

    /** Like sendIntent2Process, but runs the receivers before returning. */
    public void sendIntent2ProcessSync(String process, Intent intent) {
        broadcasts().sendBroadcastSync(intent);
    }

    /** Posts the intent to the receivers of the named plugin (loaded into this process). */
    public void sendIntent2Plugin(String plugin, Intent intent) {
        broadcasts().sendBroadcast(intent);
    }
}
