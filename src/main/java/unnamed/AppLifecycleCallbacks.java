/*
 * Counts live activities through the lifecycle callbacks, using the shared INSTANCE to hold the
 * count, enterAppName, onlineOpenFrom and pushMeta. When a PushLaunchInfo activity is the one that
 * raises the count to 1, it captures launch info, reports the channel entry and runs checkVersion
 * to update run statistics. onActivityDestroyed resets the per-session flags once the count falls
 * back to zero. readPushMeta is called separately to fill pushMeta from an activity's intent or
 * from the activity itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.guide.privacy.PrivacyWebViewActivity;

import java.util.Timer;
import java.util.TimerTask;

public class AppLifecycleCallbacks extends ActivityLifecycleBase {

    /**
     * Activities created but not yet destroyed; raised in onActivityCreated and lowered in
     * onActivityDestroyed.
     */
    public int activityCount;

    public PushMeta pushMeta;
    public String enterAppName;
    /**
     * 0 means unset; a value from a launch activity is taken only while this is 0, and it is
     * cleared again when the count reaches zero.
     */
    public int onlineOpenFrom = 0;

    public static final AppLifecycleCallbacks INSTANCE = new AppLifecycleCallbacks();

    public static AppLifecycleCallbacks getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
        AnalyticsReporter.setEventLoggingEnabled(true);

        // Only the activity that raises the count to 1 supplies launch info, so later activities
        // in the same session do not overwrite enterAppName.
        if (activity instanceof PushLaunchInfo && activityCount == 1) {
            PushLaunchInfo pushLaunchInfo = (PushLaunchInfo) activity;
            enterAppName = pushLaunchInfo.getEnterAppName();
            if (onlineOpenFrom == 0) {
                onlineOpenFrom = pushLaunchInfo.getOnlineOpenFrom();
            }
            // With a known account (userId other than -1) the entry is reported at once; otherwise
            // the report waits 2000 ms and reads enterAppName when it fires.
            if (UserDataStore.getInstance().getAccount().userId != -1L) {
                GuestEnterReporter.reportChannelEnter(enterAppName);
            } else {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        GuestEnterReporter.reportChannelEnter(getEnterAppName());
                        // Cancelling after the single run ends the Timer's background thread.
                        timer.cancel();
                    }
                }, 2000L);
            }
            checkVersion();
        }
        CardClickReporter.getInstance().trackActivity(activity);

        // Guide and privacy screens never start initialization, even when isInitNeeded is true.
        if (!(activity instanceof UserGuideActivity || activity instanceof PrivacyWebViewActivity) &&
                AppSettings.getInstance().isInitNeeded()) {
            AppInitializer3.startInitJob(activity.getApplication(), true);
        }
    }

    public final void checkVersion() {
        // If the stored code differs from 60402, needRefresh is true only for a non-zero smaller
        // code: stored 60300 gives true, while stored 0 or 60500 gives false, and in each of these
        // cases the per-version run count is reset.
        int oldVersionCode = PreferenceStore.getInt("oldVersionCode");
        AppLaunchStats appLaunchStats = AppLaunchStats.getInstance();
        if (oldVersionCode != 60402) {
            boolean needRefresh = (oldVersionCode != 0 && oldVersionCode < 60402);
            AppSettings.getInstance().setVersionChanged(needRefresh);
            appLaunchStats.resetVersionRunTimes();
        }
        // Both counters are incremented on every call, after any reset.
        appLaunchStats.incrementVersionRunTimes();
        appLaunchStats.incrementRunTimes();

        appLaunchStats.recordLocationDenied();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
        if (activityCount == 0) { // last activity gone: reset per-session state
            LikePopularBubble.popularChannelEntered = false;
            LikePopularBubble.popularTabEntered = false;
            onlineOpenFrom = 0;
        }
        CardClickReporter.getInstance().untrackActivity(activity);
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void readPushMeta(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = activity.getIntent();

        if (intent != null) {
            try {
                // A failed cast or read is swallowed, leaving pushMeta at its previous value.
                pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
            } catch (Exception ignore) {
            }
        }

        // The activity's own PushMeta is used only when the intent yielded none.
        if (pushMeta == null && activity instanceof PushLaunchInfo) {
            pushMeta = ((PushLaunchInfo) activity).getPushMeta();
        }
    }

    public String getEnterAppName() {
        return enterAppName;
    }
}
