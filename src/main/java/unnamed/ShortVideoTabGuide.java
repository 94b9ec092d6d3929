/*
 * Shows a one-time Lottie guide animation over the short video bottom tab. The constructor
 * measures the screen, inflates the guide and registers on the default EventBus. A SimpleEvent2
 * calls showLogo, which checks preferences and the current activity, places the animation over the
 * tab, adds the guide to the content view, plays it, marks it as shown and sends statistics event
 * 3273. Cancelling, ending or passing 0.9 progress fades the guide out, removes it and posts
 * ShortVideoGuideEndEvent. release cancels the animation, drops pending retries and unregisters.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoTabGuide implements View.OnClickListener {
    public final Activity activity;
    /**
     * Shorter screen side in pixels; updatePosition divides it among the tab slots.
     */
    public final int screenSize;
    public final int logoWidth;
    public LottieAnimationView lottieView;
    public View logoContainer;
    /**
     * Main-looper handler that runs the delayed showLogo retry.
     */
    public Handler handler;
    /**
     * Makes the 0.9-progress fade run at most once; it is never reset.
     */
    public boolean animationDone;

    @Override
    public void onClick(View v) {
        // Cancelling the animation fires the cancel listener, which starts the fade. removeLogo
        // then takes the guide off screen at once.
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        removeLogo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null) {
            return;
        }

        // Events of any type other than SimpleEvent2 are ignored.
        if (event instanceof SimpleEvent2) {
            showLogo();
        }
    }

    public ShortVideoTabGuide(Activity activity) {
        this.activity = activity;
        screenSize = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        logoWidth = ScreenUtil.dpToPx(245.0F);
        initView();
    }

    /**
     * Removes the guide view from the content view.
     */
    public final void removeLogo() {
        // Any exception during removal is logged and not rethrown. The click handler and the fade
        // listeners can each call this.
        try {
            ViewManager viewManager = (ViewManager) activity.findViewById(android.R.id.content);
            viewManager.removeView(logoContainer);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    public final void initView() {
        // Inflated without a parent; the container gets its layout params from addView in
        // showLogo.
        logoContainer = LayoutInflater.from(activity).inflate(R.layout.shortvideo_tab_logo_layout, null);
        lottieView = logoContainer.findViewById(R.id.logoView);
        lottieView.setAnimation("anims/tab_short_video.json");
        lottieView.setImageAssetsFolder("anims/tabshortvideo");
        // Plays only once, so onAnimationEnd fires after a single run.
        lottieView.loop(false);
        logoContainer.setOnClickListener(this);


        handler = new Handler(Looper.getMainLooper());

        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                fadeOut();
                EventBus.getDefault().post(new ShortVideoGuideEndEvent());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeOut();
                EventBus.getDefault().post(new ShortVideoGuideEndEvent());
            }
        });

        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A missing animator or value detaches this listener for good.
                if (animation == null || animation.getAnimatedValue() == null) {
                    lottieView.removeUpdateListener(this);
                    return;
                }
                // Progress is read by parsing the animated value's string. Passing 0.9 starts the
                // fade before the animation finishes.
                float value = Float.parseFloat(animation.getAnimatedValue().toString());
                if (value > 0.9F && !animationDone) {
                    animationDone = true;
                    fadeOut();
                    EventBus.getDefault().post(new ShortVideoGuideEndEvent());
                }

            }
        });

        // The check avoids registering twice, which the default EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void release() {
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        if (handler != null) {
            // A null token removes every pending callback, including a queued showLogo retry.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    public final void showLogo() {
        if (shouldSkipShow()) {
            return;
        }
        int shortVideoTabIndex = BottomTabManager.getInstance().indexOfShortVideo();
        // -1 means there is no short video tab, so nothing is shown.
        if (shortVideoTabIndex == -1) {
            return;
        }

        updatePosition(shortVideoTabIndex, BottomTabManager.getInstance().getTabs().size());
        ViewManager viewManager = (ViewManager) activity.findViewById(android.R.id.content);
        // The guide fills android.R.id.content, covering the activity.
        viewManager.addView(logoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lottieView.playAnimation();

        // The flag is stored right after the guide is shown, so every later shouldSkipShow call
        // returns true.
        PreferenceStore.putBoolean("has_shortvideoanimation_showed", true);

        new StatisticsEvent.EventBuilder(3273).send();
    }


    /**
     * Should skip the guide showing.
     *
     * @return true if the guide should not be shown.
     */
    public final boolean shouldSkipShow() {
        //Only first launch will show guide.
        if (PreferenceStore.getBoolean("has_shortvideoanimation_showed", false) || PreferenceStore.getBoolean("has_click_shortvideo_tab", false)) {
            // If either preference is set, the guide is skipped for good and no retry is
            // scheduled.
            return true;
        }

        Activity currentActivity = AppEventRegistry.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            // The current activity is matched by simple class name; only NavibarHomeActivity shows
            // the guide at once.
            if ("NavibarHomeActivity".equals(currentActivity.getClass().getSimpleName())) {
                return false;
            }
        }

        //Not on the home screen: try again in 5s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLogo();
            }
        }, 5000);
        return true;
    }

    /**
     * Update the position of short video animation bubble logo.
     *
     * @param index index of the short video tab
     * @param tabCount number of tabs
     */
    public final void updatePosition(int index, int tabCount) {
        //Use at least four tab slots.
        if (tabCount < 4) {
            // With fewer than four tabs, four slots are still used, so a slot is never wider than
            // a quarter of screenSize.
            tabCount = 4;
        }
        int itemSize = screenSize / tabCount;
        // Centres the logo on the tab. With screenSize 1080, 5 tabs and logoWidth 735, itemSize is
        // 216, and index 2 gives 432 - 519/2 = 432 - 259 = 173. Index 0 gives -259.
        int leftMargin = itemSize * index - (logoWidth - itemSize) / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lottieView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        lottieView.setLayoutParams(layoutParams);
    }

    public final void fadeOut() {
        // Fades from alpha 1 to 0; ending or cancelling the fade hides and removes the container.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(logoContainer, "alpha", 1.0f, 0.0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                logoContainer.setVisibility(View.GONE);
                removeLogo();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logoContainer.setVisibility(View.GONE);
                removeLogo();
            }
        });
        objectAnimator.start();
    }

}
