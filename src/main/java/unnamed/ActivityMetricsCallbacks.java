package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Registered by AppLifecycleRegistrar beside the other activity trackers: hands each activity's
 * lifecycle steps to the app's timing log (ReportLogger), under the activity's class name, so
 * that an activity's start-up (created, then first resumed) can be timed; the event ends when
 * the activity is destroyed.
 */
public class ActivityMetricsCallbacks extends ActivityLifecycleBase {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ReportLogger.mark(eventName(activity), "oncreate");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ReportLogger.mark(eventName(activity), "onresume");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ReportLogger.finish(eventName(activity));
    }

    private static String eventName(Activity activity) {
        return "activity_" + activity.getClass().getSimpleName();
    }
}
