/*
 * The counterpart of RingAnimationListener for property Animators. Start calls startRingAnimation,
 * each repeat calls restartRingAnimation with a null Animation and this Animator, and end and
 * cancel do nothing.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;

public class RingAnimatorListener implements Animator.AnimatorListener {

    public final MaterialProgressDrawable drawable;
    public final MaterialProgressDrawable.Ring ring;

    public RingAnimatorListener(MaterialProgressDrawable drawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        MaterialProgressDrawable.startRingAnimation(drawable);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // nothing to do.
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // nothing to do.
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Repeats fire only when the animator has a non-zero repeat count, so a run that does not
        // repeat never restarts the ring.
        MaterialProgressDrawable.restartRingAnimation(drawable, null, animation, ring);
    }
}
