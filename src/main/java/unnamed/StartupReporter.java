package unnamed;

import java.util.HashMap;

/**
 * Reports that the launcher screen came up (UserGuideActivity, on a background thread): the
 * event "app_startup" with the app's run count and whether this is its first run.
 */
public final class StartupReporter {

    private StartupReporter() {
    }

    public static void report() {
        AppLaunchStats stats = AppLaunchStats.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("run_times", String.valueOf(stats.getRunTimes()));
        params.put("first_run", String.valueOf(stats.isFirstRun()));
        AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "app_startup", params);
    }
}
