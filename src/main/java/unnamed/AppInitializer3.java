package unnamed;

import android.app.Application;
import android.content.Intent;

import com.wellatro.news.util.YdInitService;

/**
 * Start-up steps that run outside the main thread or in side processes. startInitJob hands the
 * delayed application init (AppManager, network services, device fingerprint) to YdInitService;
 * until the user has accepted the privacy agreement it runs only when the caller forces it, i.e.
 * right after the agreement was accepted.
 */
public final class AppInitializer3 {

    public AppInitializer3() {
    }

    public static void startInitJob(Application application, boolean force) {
        if (!force && !AppSettings.getInstance().isPrivacyAgreed()) {
            return;
        }
        Intent intent = new Intent(application, YdInitService.class);
        intent.putExtra("application_init", true);
        try {
            application.startService(intent);
        } catch (IllegalStateException e) {
            // Background start is refused while the app is not in the foreground.
            LogUtils3.logException(e);
        }
    }

    /**
     * Gives the Ximalaya helpers the application; outside the player process it also connects
     * the player so the audio listeners are attached.
     */
    public static void initXimalayaSdk(Application application, boolean playerProcess) {
        AppContext.setApplication(application);
        if (!playerProcess) {
            XimaPlayerHelper.getInstance();
        }
    }
}
