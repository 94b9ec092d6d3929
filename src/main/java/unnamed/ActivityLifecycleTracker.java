/*
 * Hooks app-wide work into activity lifecycle callbacks. Creation turns analytics event logging
 * on, runs the push splash check and starts the push agent; pause and resume pass the activity to
 * the splash, popup and analytics helpers.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleTracker extends ActivityLifecycleBase {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AnalyticsReporter.setEventLoggingEnabled(true);
        PushSplashManager.getInstance().checkPushSplash(activity);
        UmengPushDelegate.getInstance(activity.getApplicationContext()).startPushAgent(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PushSplashManager.getInstance().onActivityStopped(activity);

        // Pause reaches analytics only while the user is not logged in, whereas resume is always
        // reported.
        if (!AppConfig.getInstance().isLoggedIn()) {
            AnalyticsReporter.reportPause(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PushSplashManager.getInstance().checkSessionTimeout(activity);
        PushPopupManager.getInstance().attachActivity(activity);
        AnalyticsReporter.reportResume(activity);
    }
}
