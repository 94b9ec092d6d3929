/*
 * Maps t to (t-1)^5 + 1: 0 at start, 1 at end, slowing near the end.
 */
package com.calvofen.support.widget;

import android.view.animation.Interpolator;

class EaseOutQuartInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        input -= 1.0f;
        return input * input * input * input * input + 1.0f;
    }
}
