/*
 * Hooks a ring's view Animation into MaterialProgressDrawable: start calls startRingAnimation,
 * each repeat calls restartRingAnimation, and end does nothing.
 */
package com.torbedor.iReader.ui.extension.view;

import android.view.animation.Animation;

public class RingAnimationListener implements Animation.AnimationListener {

    public final MaterialProgressDrawable.Ring ring;
    public final MaterialProgressDrawable drawable;

    public RingAnimationListener(MaterialProgressDrawable drawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        MaterialProgressDrawable.startRingAnimation(drawable);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // nothing to do.
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The Animation goes in the first slot and the Animator slot is null; RingAnimatorListener
        // uses the reverse arrangement.
        MaterialProgressDrawable.restartRingAnimation(drawable, animation, null, ring);
    }
}
