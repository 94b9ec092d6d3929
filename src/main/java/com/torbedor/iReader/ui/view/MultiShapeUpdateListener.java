/*
 * Feeds each frame's animated fraction, 0 to 1 after interpolation, into the view's progress and
 * redraws, so the animator's own value range does not matter.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

public class MultiShapeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MultiShapeView view;

    public MultiShapeUpdateListener(MultiShapeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        MultiShapeView.setAnimProgress(view, animation.getAnimatedFraction());
        view.invalidate();
    }
}
