/*
 * Feeds each ValueAnimator frame into applyAnimatedFraction for its ring, the same entry point
 * RingAnimation uses.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.ValueAnimator;

public class RingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MaterialProgressDrawable drawable;
    public final MaterialProgressDrawable.Ring ring;

    public RingAnimatorUpdateListener(MaterialProgressDrawable drawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated fraction is the interpolated progress, so the result does not depend on the
        // value range the animator was given.
        float animValue = animation.getAnimatedFraction();
        MaterialProgressDrawable.applyAnimatedFraction(drawable, animValue, ring);
    }
}
