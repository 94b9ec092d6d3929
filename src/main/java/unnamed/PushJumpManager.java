/*
 * Returns the user to the home tab five seconds after a push, if nothing cancels the countdown
 * first, and logs an automatic-return event with the push id. The feature starts on only when the
 * remote flag `msgAutoSwitch` is "1". `setPushMeta` can turn it off but never back on.
 * `setPushMeta` has to be called with a non-null push before the countdown finishes, because
 * `onFinish` reads `pushMeta.pid`.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class PushJumpManager {
    public static volatile PushJumpManager instance;
    public PushCountdownTimer countdownTimer;
    public PushMeta pushMeta;
    /**
     * Once false it stays false. Every start, resume and cancel call does nothing from then on.
     */
    public boolean enabled;

    public class PushCountdownTimer extends CountDownTimer {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        public PushCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Rechecked at the end, so turning the feature off during the countdown stops the
            // jump.
            if (PushJumpManager.this.enabled) {
                Activity activity = AppEventRegistry.getInstance().getTopActivity();
                if (activity != null) {
                    // With no top activity there is no navigation, but the event below is still
                    // sent.
                    NavibarHomeActivity.launchHomeTab(activity);
                }
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPageId(158);
                eventBuilder.setActionSource("back_auto");
                eventBuilder.addParam("PID", PushJumpManager.this.pushMeta.pid);
                eventBuilder.send();
            }
        }
    }

    public PushJumpManager(boolean enabled) {
        this.enabled = enabled;
    }

    public static PushJumpManager getInstance() {
        if (instance == null) {
            synchronized (PushJumpManager.class) {
                if (instance == null) {
                    // Only the exact string "1" turns the feature on.
                    instance = new PushJumpManager(TextUtils.equals(FeatureConfigManager.getInstance().getExperiment(FeatConfig.class).msgAutoSwitch, "1"));
                }
            }
        }
        return instance;
    }

    public void cancelCountdown() {
        // The timer is discarded here, so `resumeCountdown` does nothing until `startCountdown`
        // creates a new one.
        if (this.enabled && this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    public void resumeCountdown() {
        if (this.enabled && this.countdownTimer != null) {
            // Cancelling and then starting restarts the full five seconds rather than continuing
            // from where it stopped.
            this.countdownTimer.cancel();
            this.countdownTimer.start();
        }
    }

    public void startCountdown() {
        if (this.enabled) {
            if (this.countdownTimer == null) {
                // 5000 ms in total, with 1000 ms ticks that `onTick` ignores.
                this.countdownTimer = new PushCountdownTimer(5000, 1000);
            }
            this.countdownTimer.start();
        }
    }

    public void setPushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
        // `enabled` can only stay true or become false. A null push or an inactive
        // `InteractPushTestConfig` experiment turns it off for good.
        boolean z = this.enabled && this.pushMeta != null && ExperimentManager.getInstance().getExperiment(InteractPushTestConfig.class).isEnabled();
        this.enabled = z;
    }
}
