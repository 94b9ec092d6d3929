/*
 * Restarts a pulse animation each time the one it listens to ends. onAnimationEnd starts the
 * animation held by the given PulseAnimationListener on that listener's view again, while repeats
 * are only logged and starts are ignored.
 */
package com.wellatro.ad.ui.widget;

import android.view.animation.Animation;

import unnamed.LogUtils3;

/**
 * New animation restart.
 */
public class RestartAnimationListener implements Animation.AnimationListener {

    public final PulseAnimationListener pulseListener;

    public RestartAnimationListener(PulseAnimationListener listener) {
        pulseListener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        pulseListener.view.startAnimation(pulseListener.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        LogUtils3.info("anim", "repeat");
    }
}
