package com.calvofen.support.widget;

import android.view.animation.Interpolator;

/**
 * An interpolator where the rate of change starts out quickly and then decelerates.
 */
class ColorPagerInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        // Quintic ease-out: t=0 gives 0, t=0.5 gives 0.96875, t=1 gives 1.
        return t * t * t * t * t + 1.0f;
    }
}
