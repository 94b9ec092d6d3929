/*
 * Adapts the view Animation framework to MaterialProgressDrawable. Each frame's interpolated time
 * is handed to applyAnimatedFraction for the given ring, so the drawable computes the ring's state
 * itself.
 */
package com.torbedor.iReader.ui.extension.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RingAnimation extends Animation {

    public final MaterialProgressDrawable drawable;
    public final MaterialProgressDrawable.Ring ring;

    public RingAnimation(MaterialProgressDrawable drawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        MaterialProgressDrawable.applyAnimatedFraction(drawable, interpolatedTime, ring);
    }
}
