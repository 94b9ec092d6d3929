package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuApplication;

/**
 * Receives the offline-log alarm that HipuApplication.scheduleOfflineLogAlarm sets: uploads the
 * offline logs and sets the next alarm, so the upload repeats while the app is alive.
 */
public class HipuReceiver extends BroadcastReceiver {

    public static final String ACTION_SEND_OFFLINE_LOG = "com.hipu.wellatro.sendOfflineLog";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_SEND_OFFLINE_LOG.equals(intent.getAction())) {
            return;
        }
        OfflineLogScheduler.uploadOfflineLogs();
        HipuApplication.getInstance().scheduleOfflineLogAlarm();
    }
}
