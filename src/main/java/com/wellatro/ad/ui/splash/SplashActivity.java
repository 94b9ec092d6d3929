/*
 * Hosts a splash flow run by SplashScreenHandler and closes itself with RESULT_OK. onCreate posts
 * the setup, which reads the session type and push flag from the intent, configures the controller
 * and starts it. finishSplash runs either when the controller reports completion or when a polling
 * check, first at 2000 ms and then every 1000 ms, finds canGoNextScreen true. launchSplashForPush
 * opens this activity, while launchSplashForStartup runs a controller inside the caller's own
 * activity. onDestroy drops pending posts and cancels the controller.
 */
package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.wellatro.ad.R;

import java.lang.ref.WeakReference;

import unnamed.Readiness;
import unnamed.SplashAdPresenter;
import unnamed.SplashScreenFragment;
import unnamed.SplashScreenHandler;
import unnamed.SplashTimeStats;
import unnamed.SystemBarHelper;

/**
 * 开屏Activity
 *
 */

public class SplashActivity extends FragmentActivity {

    /**
     * Created with the activity on the main thread; runs the setup runnable and every
     * CheckFinishTask, all removed in onDestroy.
     */
    public final Handler handler = new Handler();

    /**
     * Set in each onResume and used to compute elapsed milliseconds in onPause and onStop.
     */
    public long resumeTime;

    /**
     * 2 applies only when getIntent returns null; with an intent, a missing extra gives 1.
     */
    public int sessionType = 2;
    public boolean pushSplash;
    public SplashScreenHandler splashController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_guide_layout);
        SystemBarHelper.getInstance().reapplyOnAttach(this);

        // Setup is posted rather than run inline, so splashController stays null until the message
        // loop reaches it; it is queued before the first CheckFinishTask, which can therefore rely
        // on the controller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                if (intent != null) {
                    sessionType = intent.getIntExtra("session_type", 1);
                    pushSplash = intent.getBooleanExtra("is_push_splash", false);
                }

                splashController = new SplashScreenHandler(SplashActivity.this);
                splashController.setSplashType(sessionType);
                // The push flag is what enables the splash: false for a normal launch, true when
                // opened through launchSplashForPush.
                splashController.setSplashEnabled(pushSplash);
                splashController.setSplashListener(new SplashAdPresenter.SplashCallback() {
                    @Override
                    public void onComplete() {
                        finishSplash();
                    }
                });
                splashController.startLaunch();
            }
        });

        // The first readiness poll runs 2 s after creation, independent of the completion
        // callback.
        handler.postDelayed(new CheckFinishTask(this), 2000);
    }

    /**
     * Opens the splash with request code 1 and no transition animation; the caller sees RESULT_OK
     * for that code once finishSplash runs.
     */
    public static void launchSplashForPush(Activity activity) {
        Intent launcher = new Intent(activity, SplashActivity.class);
        launcher.putExtra("session_type", 1);
        launcher.putExtra("is_push_splash", true);
        activity.startActivityForResult(launcher, 1);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Drives the splash inside the given activity with type 1 and the enabled flag false; the
     * controller is returned, and this method keeps no reference to it.
     */
    public static SplashScreenHandler launchSplashForStartup(FragmentActivity activity, SplashAdPresenter.SplashCallback callback) {
        SplashScreenHandler controller = new SplashScreenHandler(activity);
        controller.setSplashType(1);
        controller.setSplashEnabled(false);
        controller.setSplashListener(callback);
        controller.startLaunch();
        return controller;
    }

    /**
     * Polls until the controller allows moving on, retrying every 1000 ms with no limit. Example:
     * if ready at 3.4 s, checks run at 2 s and 3 s and finish happens at the 4 s check.
     */
    public final void checkAndFinish() {
        boolean ready = splashController.canGoNextScreen();
        if (ready) {
            finishSplash();
        } else {
            // 宽限等待
            handler.postDelayed(new CheckFinishTask(this), 1000);
        }
    }

    /**
     * Static and holding only a weak reference, so a queued check does not keep a destroyed
     * activity reachable; if the activity is gone the task does nothing.
     */
    public static final class CheckFinishTask implements Runnable {

        public final WeakReference<SplashActivity> activityRef;

        public CheckFinishTask(SplashActivity activity) {
            this.activityRef = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void run() {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                activity.checkAndFinish();
            }
        }
    }

    public final void finishSplash() {
        // The end time is recorded before the report is sent, so the report includes it.
        SplashTimeStats.setPresentEndTime(System.currentTimeMillis());
        SplashTimeStats.reportSplashTimes();

        setResult(Activity.RESULT_OK);
        finish();
        // Exit animation set after finish: the splash slides out to the right while the next
        // screen holds.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A null token removes every pending runnable on this handler, including further readiness
        // polls.
        handler.removeCallbacksAndMessages(null);
        if (splashController != null) {
            splashController.cancelAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();

    }

    @Override
    public void onPause() {
        super.onPause();
        String content = "SplashActivity onPause." + (System.currentTimeMillis() - resumeTime) + "ms.";
    }

    @Override
    public void onStop() {
        super.onStop();
        String content = "SplashActivity onStop." + (System.currentTimeMillis() - resumeTime) + "ms.";
    }

    //重写返回键
    @Override
    public void onBackPressed() {
        // If the container holds a SplashScreenFragment, its isReady is called before the default
        // back handling closes the activity.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container1);
        if (fragment instanceof SplashScreenFragment) {
            ((Readiness) fragment).isReady();
        }
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // System bar setup is reapplied each time the window regains focus.
            SystemBarHelper.getInstance().initWith(this);
        }
    }
}
