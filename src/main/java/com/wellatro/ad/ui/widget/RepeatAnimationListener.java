/*
 * When a pulse set ends, restarts the fade stored in the given PulseAnimationListener on the same
 * view; that fade still carries the pulse listener, so the loop continues.
 */
package com.wellatro.ad.ui.widget;

import android.view.animation.Animation;

import unnamed.LogUtils3;

public class RepeatAnimationListener implements Animation.AnimationListener {

    public final PulseAnimationListener pulseListener;

    public RepeatAnimationListener(PulseAnimationListener pulseListener) {
        this.pulseListener = pulseListener;
    }

    public void onAnimationStart(Animation animation) {}

    public void onAnimationEnd(Animation animation) {
        pulseListener.view.startAnimation(pulseListener.animation);
    }

    public void onAnimationRepeat(Animation animation) {
        LogUtils3.info("anim", "repeat");
    }
}
