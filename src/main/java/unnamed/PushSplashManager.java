/*
 * Decides when a splash ad is shown on a CardPageCallback activity, along two paths that share
 * lastDisappearTime and splashLaunched. onActivityStopped records the stop time and clears the
 * flag. checkPushSplash launches the push splash when the user is verified, the intent carries
 * push meta and the push-news extra, the push session time has passed since the last stop and a
 * random roll succeeds, then sets the flag. checkSessionTimeout shows a normal splash ad after the
 * general session time unless the flag is set. Session times are in seconds, and a configured 0
 * turns that check off.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.ui.splash.SplashActivity;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.message.PushMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Decides whether a splash ad is shown when the app is opened from a push notification.
 */
public final class PushSplashManager {
    /**
     * Stays -1 until the first onActivityStopped. In that state checkSessionTimeout does nothing,
     * while checkPushSplash treats the session as expired.
     */
    public long lastDisappearTime = -1L;

    /**
     * Set after a push splash launch so that checkSessionTimeout does not show another ad until
     * the next stop resets it.
     */
    public boolean splashLaunched;

    public static PushSplashManager instance;

    public static PushSplashManager getInstance() {
        if (instance == null) {
            synchronized (PushSplashManager.class) {
                if (instance == null) {
                    instance = new PushSplashManager();
                }
            }
        }
        return instance;
    }

    public static boolean isFromPushNews(Activity activity) {
        Intent data = activity.getIntent();
        if (data != null) {
            return data.getBooleanExtra("is_from_push_news", false);
        }
        return false;
    }

    public static boolean hasPushMeta(Activity activity) {
        Intent data = activity.getIntent();
        if (data != null) {
            try {
                // A push_meta extra of another type throws ClassCastException, which is swallowed.
                // Only a PushMeta with a non-empty rstype counts.
                PushMeta pushMeta = (PushMeta) data.getSerializableExtra("push_meta");
                if (pushMeta != null && !TextUtils.isEmpty(pushMeta.rstype)) {
                    return true;
                }
            } catch (Exception ignore) {
            }
        }
        return false;
    }

    public void onActivityStopped(Activity activity) {
        this.lastDisappearTime = System.currentTimeMillis();
        splashLaunched = false;
    }

    public void checkSessionTimeout(Activity activity) {
        if ((activity instanceof CardPageCallback)
                && lastDisappearTime != -1L
                && !splashLaunched) {
            // Example: a stop 95 500 ms ago with session time 90 gives 95 > 90, so the ad is
            // attempted. Integer division makes 90 999 ms count as 90, which is not enough.
            long elapsed = System.currentTimeMillis() - lastDisappearTime;
            final int sessionTimeInSec
                    = AdConfig.getInstance().getSessionTime();
            if (sessionTimeInSec == 0) {
                return;
            }
            if (elapsed / 1000L > sessionTimeInSec) {
                String message = "session time=" + sessionTimeInSec;
                // The int from showSplashAd is reported as is. reportNoAdReason sends an empty
                // list for any value outside 1 to 3.
                final int result = SplashScreenManager.showSplashAd(activity);
                reportNoAdReason(result);
            }
        }
    }


    public static boolean rollDice() {
        final float probability = AdConfig.getInstance().getPushSplashPb();
        // Probabilities at or above 1 always pass and those below 1e-6 always fail, without a
        // draw. In between, nextFloat in [0, 1) must be below the probability: 0.3 passes a draw
        // of 0.25 and fails a draw of 0.3.
        if (probability >= 1f) {
            return true;
        }
        if (probability < 1e-06) {
            return false;
        }
        final float dice = new Random().nextFloat();
        String message = "Dice:" + dice + ", Probability setting:" + probability;
        return (probability > dice);
    }

    public static boolean hasAccount(HipuAccount account) {
        return UserDataStore.getInstance().isAccountVerified();
    }

    /**
     * Reports why no splash ad was shown.
     *
     * @param reason 1 - invalid; <br/>
     *               2 - has not ad; <br/>
     *               3 - other; <br/>
     *               any other value reports an empty reason list.<br/>
     */
    public static void reportNoAdReason(int reason) {
        final List<String> stringList = new ArrayList<String>();
        switch (reason) {
            case 1:
                stringList.add("invalid");
                break;
            case 2:
                stringList.add("no_ad");
                break;
            case 3:
                stringList.add("other");
                break;
        }
        // The second argument is the string "2" whatever the reason.
        AdReporter.reportSplashFail(stringList, String.valueOf(2));
    }

    public static boolean isSessionExpired(long lastDisappearTime) {
        long elapsed = System.currentTimeMillis() - lastDisappearTime;
        long sec = elapsed / 1000L;
        // Uses the push-specific session time, not the one checkSessionTimeout reads. A value of 0
        // returns false, which in checkPushSplash blocks the push splash once a stop has been
        // recorded.
        int sessionTime = AdConfig.getInstance().getPushSplashSessionTime();
        if (sessionTime == 0) {
            return false;
        }
        String message = "sessionTime = " + sessionTime + "s.";
        return sec > sessionTime;
    }

    public void checkPushSplash(Activity activity) {
        activity.getIntent();
        if (activity instanceof CardPageCallback) {
            boolean hasAccount = hasAccount(UserDataStore.getInstance().getAccount());

            boolean isPushNews = hasPushMeta(activity);

            boolean fastFromPushNews = isFromPushNews(activity);

            // Starts true so that a launch with no recorded stop qualifies.
            boolean exceedSessionTime = true;

            if (lastDisappearTime != -1L && !isSessionExpired(lastDisappearTime)) {
                exceedSessionTime = false;
            }

            if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
                String message = "hasAccount:" + hasAccount
                        + ", isPushNews(activity):" + isPushNews
                        + ", lastDisappearTime:" + lastDisappearTime
                        + ", excessSessionTime:"
                        + isSessionExpired(lastDisappearTime);
            }

            // Every condition must hold. rollDice is evaluated last, so short-circuiting skips the
            // random draw unless the others pass.
            if (hasAccount
                    && isPushNews
                    && fastFromPushNews
                    && exceedSessionTime
                    && rollDice()) {
                SplashActivity.launchSplashForPush(activity);
                splashLaunched = true;
            }
        }
    }
}
