/*
 * Shows one splash ad described by the SplashScreenConfig passed in the "splashConfig" extra.
 * onCreate derives a display duration from the template and from which local files exist, then
 * places a SplashScreenFragment in fragment_container1 and, except for template 86, posts
 * finishSplash after that duration. finishSplash also runs from the controller's completion
 * callback, when no positive duration results, or when setup throws IllegalStateException. It
 * clears the presented marker in SplashTimeStats and finishes with RESULT_OK; onDestroy removes
 * pending posts and cancels the controller.
 */
package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Window;

import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.news.ui.BaseActivity;

import unnamed.LogUtil2;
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

public class SplashAdActivity extends BaseActivity {

    /**
     * Bound to the main looper explicitly; carries the timed finish and is cleared in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SplashScreenHandler splashController;

    public SplashAdActivity() {
        new Handler();
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, as window features must be requested
        // before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_guide_layout);
        SystemBarHelper.getInstance().reapplyOnAttach(this);

        Intent intent = getIntent();
        SplashScreenConfig splashConfig = (SplashScreenConfig) intent.getSerializableExtra("splashConfig");
        boolean test = intent.getBooleanExtra("test", false);

        // Without a config nothing is scheduled: the activity stays on the bare guide layout.
        if (splashConfig == null) {
            return;
        }

        // Zero means no ad can be shown; the activity then finishes at once.
        long splashShowDuration = 0;
        if (test) {
            // Test mode uses the ad duration as given, with no cap.
            splashShowDuration = splashConfig.getAdDuration();
        } else {
            // Template 16 needs a local image, template 36 needs a local video, while templates 86
            // and 106 always use the splash duration. Any other case with a local image uses the
            // ad duration capped at 3000 ms, so 5000 becomes 3000 and 2500 stays 2500. A template
            // 36 without video but with an image falls into that capped branch.
            if (splashConfig.getTemplate() == 16 &&
                    !TextUtils.isEmpty(splashConfig.getLocalImageFilePath())) {
                splashShowDuration = splashConfig.getSplashDuration();
            } else if ((splashConfig.getTemplate() == 36 &&
                    !TextUtils.isEmpty(splashConfig.getVideoLocalPath()) )
                    || splashConfig.getTemplate() == 86) {
                splashShowDuration = splashConfig.getSplashDuration();
            } else if (splashConfig.getTemplate() == 106) {
                splashShowDuration = splashConfig.getSplashDuration();
            } else if (!TextUtils.isEmpty(splashConfig.getLocalImageFilePath())) {
                if (splashConfig.getAdDuration() > 3000L) {
                    splashShowDuration = 3000L;
                } else {
                    splashShowDuration = splashConfig.getAdDuration();
                }
            }
        }

        try {
            // A zero or negative duration skips the fragment and finishes immediately.
            if(splashShowDuration > 0) {
                splashController = new SplashScreenHandler(this);
                // The config's session value serves as the splash type.
                splashController.setSplashType(splashConfig.session);
                splashController.setSplashListener(new SplashAdPresenter.SplashCallback() {
                    @Override
                    public void onComplete() {
                        finishSplash();
                    }
                });
                SplashScreenFragment splashScreenFragment = SplashScreenFragment.newInstance(splashConfig, splashController, splashShowDuration);
                // commit throws IllegalStateException once the activity state has been saved; the
                // catch below then finishes.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container1, splashScreenFragment).commit();
                // Template 86 gets no timer, so only the controller's completion callback or the
                // back key closes it.
                if (splashConfig.getTemplate() != 86) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishSplash();
                        }
                    }, splashShowDuration);
                }
            } else{
                finishSplash();
            }

        } catch (IllegalStateException exception){
            // getMessage may be null; String.valueOf turns that into "null" for the log.
            LogUtil2.d("AdvertisementLog", String.valueOf(exception.getMessage()));
            exception.printStackTrace();
            finishSplash();
        }

    }

    public final void finishSplash() {
        SplashTimeStats.clearAdPresented();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the pending timed finish so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (splashController != null) {
            splashController.cancelAll();
        }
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
