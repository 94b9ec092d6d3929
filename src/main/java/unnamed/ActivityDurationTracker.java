/*
 * Tracks how long each activity stays in the foreground and reports the total as a statistics
 * event once the activity stops. onActivityResumed charges the time since the last resume to the
 * activity that was resumed before, keyed by its tag in activityDurations. It then remembers the
 * new activity and the time. onActivityStopped takes that activity's total out of the map and, if
 * there was one, dispatches event 1501 with the whole seconds. The one shared INSTANCE keeps this
 * state for every activity.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ActivityDurationTracker extends ActivityLifecycleBase {
    
    public static final ActivityDurationTracker INSTANCE = new ActivityDurationTracker();
    public Map<String, Long> activityDurations = new HashMap<>();
    public WeakReference<Activity> resumedActivity;
    public long resumeTimeMillis = 0L;
    
    public static ActivityDurationTracker getInstance() {
        return INSTANCE;
    }
    
    
    @Override
    public void onActivityResumed(Activity activity) {
        Activity resumedActivityPrev = null;
        long duration = 0L;
        // On the very first resume there is no earlier activity, so duration stays 0 and
        // recordDuration ignores the call.
        if (this.resumedActivity != null) {
            // The weak reference may already be cleared, giving null, which recordDuration skips.
            resumedActivityPrev = this.resumedActivity.get();
            duration = System.currentTimeMillis() - resumeTimeMillis;
        } else {
            resumedActivityPrev = activity;
        }
        recordDuration(resumedActivityPrev, duration);
        this.resumedActivity = new WeakReference<>(activity);
        this.resumeTimeMillis = System.currentTimeMillis();
        
    }
    
    
    @Override
    public void onActivityStopped(Activity activity) {
        long duration = removeDuration(activity);
        if (shouldReport(duration)) {
            reportDuration(activity, duration);
        }
    }
    
    /**
     * Adds the slice to any total already stored under the same tag, for example 3000 ms and then
     * 2000 ms gives 5000. A null activity or a non-positive duration leaves the map unchanged.
     */
    public final void recordDuration(Activity activity, long duration) {
        if (activity != null && duration > 0) {
            String activityTag = getActivityTag(activity);
            if (activityDurations.containsKey(activityTag)) {
                duration += activityDurations.get(activityTag);
            }
            activityDurations.put(activityTag, duration);
        }
    }
    
    /**
     * A value of -1 means removeDuration found no entry. A duration under 1000 ms still passes and
     * is reported as 0 seconds.
     */
    public final boolean shouldReport(long duration) {
        return duration != -1 && toSeconds(duration) < Integer.MAX_VALUE;
    }
    
    public final void reportDuration(Activity activity, long duration) {
        // A page id is added only when the activity implements PageEnumProvider, and extra
        // parameters only when it implements OfflineEventParamsProvider. Both are applied before
        // dispatch.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1501);
        builder.setDuration(toSeconds(duration));
        
        if (activity instanceof PageEnumProvider) {
            builder.setPageId(((PageEnumProvider) activity).getPageEnumId());
        }
        if (activity instanceof OfflineEventParamsProvider) {
            ((OfflineEventParamsProvider) activity).addOfflineEventParams(builder);
        }
        builder.dispatch();
    }
    
    /**
     * Returns the accumulated total and clears it, so the next resume of the same activity starts
     * from zero. Returns -1 for a null activity or an untracked tag.
     */
    public final long removeDuration(Activity activity) {
        if (activity == null) {
            return -1;
        }
        long result = -1;
        String activityTag = getActivityTag(activity);
        if (activityDurations.containsKey(activityTag)) {
            result = activityDurations.get(activityTag);
            activityDurations.remove(activityTag);
        }
        return result;
    }
    
    public final String getActivityTag(Activity activity) {
        return activity == null ? "empty_tag" : activity.toString();
    }
    
    /**
     * Integer division truncates toward zero: 2999 ms gives 2.
     */
    public final int toSeconds(long millis) {
        return (int) (millis / 1000L);
    }
}
