/*
 * Measures foreground time from activity lifecycle callbacks. Each resume stamps a start time, and
 * each pause adds the elapsed span to a running total. Once that total exceeds twenty minutes, the
 * stored usage counter in AppConfig goes up by one and the total restarts from zero.
 */
package unnamed;

import android.app.Activity;

public final class AppUsageTracker extends ActivityLifecycleBase {

    public long resumeTime;
    public long idleTime;
    public long pauseTime;
    public long sessionDuration;

    @Override
    public void onActivityPaused(Activity activity) {
        pauseTime = System.currentTimeMillis();
        // Math.abs keeps the added span non-negative even if pauseTime is earlier than resumeTime.
        long timeDiff = Math.abs(pauseTime - resumeTime);
        sessionDuration += timeDiff;
        // every 20 minutes of foreground time bumps the stored counter
        if (sessionDuration > 1200000) {
            AppConfig.getInstance().setUsagePeriodCount(AppConfig.getInstance().getUsagePeriodCount() + 1);
            sessionDuration = 0;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long timeNow = System.currentTimeMillis();
        long timeDiff = pauseTime - timeNow;
        if (timeDiff > 0 && timeDiff < 30000 && idleTime != 0) {
            idleTime += timeDiff;
        }
        resumeTime = timeNow;
    }

}
