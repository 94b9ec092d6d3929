package com.wellatro.ad.ui.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Pulse animation
 */
public final class PulseAnimationListener implements Animation.AnimationListener {
    /**
     * The circle and the fade that started it, both reused by RestartAnimationListener.
     */
    public final View view;
    public final Animation animation;

    public PulseAnimationListener(View view, Animation anim) {
        this.view = view;
        this.animation = anim;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * After the fade, plays a set that doubles the circle's size about its centre while fading to
     * half alpha over 500 ms. RestartAnimationListener then replays the fade.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        final int duration = 500;
        final int repeatCount = 2;
        final float alpha = 0.5f;
        AnimationSet scaleAnimation = new AnimationSet(true);

        Animation alphaAnimation = new AlphaAnimation(1, alpha);
        alphaAnimation.setDuration(duration);
        scaleAnimation.addAnimation(alphaAnimation);

        Animation animation = new ScaleAnimation(1f, 2f, 1f, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        scaleAnimation.addAnimation(animation);

        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setRepeatCount(repeatCount);
        Animation.AnimationListener listener = new RestartAnimationListener(this);
        scaleAnimation.setAnimationListener(listener);
        view.startAnimation(scaleAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
