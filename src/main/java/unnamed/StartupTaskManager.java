package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

/**
 * Starts the session's background tasks once per process, in the home screen's first pass
 * (NavibarHomeActivity.runImmediateStartup): HipuService's SERVICE_SEND_LOG request, on which the
 * service runs HipuApplication.onSessionStart (offline-log alarm and upload, retry of the failed
 * requests).
 */
public final class StartupTaskManager {

    private static final StartupTaskManager INSTANCE = new StartupTaskManager();

    private boolean started;

    private StartupTaskManager() {
    }

    public static StartupTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void run() {
        if (started) {
            return;
        }
        started = true;
        Context context = HipuApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(context, HipuService.class);
        intent.putExtra("service_type", HipuService.SERVICE_SEND_LOG);
        HipuService.launchService(context, intent);
    }
}
