/*
 * Chains a pulse after a fade. When the fade it listens to ends, it runs a 500 ms set that halves
 * the circle's opacity and doubles its size around the centre, three times in all. It then hands
 * off to RepeatAnimationListener, which restarts the stored fade on the stored view.
 */
package com.wellatro.ad.ui.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public final class PulseAnimationListener implements Animation.AnimationListener{

    public final View view;
    public final Animation animation;

    public PulseAnimationListener(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    public void onAnimationStart(Animation animation) {}

    public void onAnimationEnd(Animation animation) {
        AnimationSet animationSet = new AnimationSet(true);

        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.5f); //设置透明度
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);

        Animation scaleAnimation = new ScaleAnimation(1.0f, 2, 1.0f, 2, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setRepeatMode(Animation.RESTART);
        // A repeat count of 2 means three runs, about 1.5 s of pulsing.
        animationSet.setRepeatCount(2);
        animationSet.setAnimationListener(new RepeatAnimationListener(this));
        view.startAnimation(animationSet);
    }

    public void onAnimationRepeat(Animation animation) {

    }
}
