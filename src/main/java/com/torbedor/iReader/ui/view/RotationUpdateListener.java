/*
 * Rotates the layout's rotating view in step with an animator by mapping the animated fraction
 * onto a full turn; a fraction of 0.25 sets 90 degrees.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BookBrowserAudioLayout layout;

    public RotationUpdateListener(BookBrowserAudioLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The view is looked up on every frame and skipped when it is absent.
        if (BookBrowserAudioLayout.getRotatingView(layout) != null) {
            final float f = animation.getAnimatedFraction();
            BookBrowserAudioLayout.getRotatingView(layout).setRotation(f * 360.f);
        }
    }
}
