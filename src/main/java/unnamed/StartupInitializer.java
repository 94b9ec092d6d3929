package unnamed;

import com.wellatro.news.HipuApplication;

/**
 * The home screen's share of the start-up, run once per process when the home screen is created
 * (NavibarHomeActivity.onCreate): AppStartup.init registers the lock-screen receiver, fetches the
 * A/B test config when due, schedules the notification recommendation, sets the popup view's
 * visibility from the lock state and flushes the offline logs when due. The older mobile login
 * screen (MobileLoginAcivity) runs it too, since it can open before the home screen.
 */
public final class StartupInitializer {

    private static final StartupInitializer INSTANCE = new StartupInitializer();

    private boolean initialized;

    private StartupInitializer() {
    }

    public static StartupInitializer getInstance() {
        return INSTANCE;
    }

    /** A second home screen in the same process (after the first one closed) does not repeat it. */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppStartup.init(HipuApplication.getInstance().getApplicationContext());
    }
}
