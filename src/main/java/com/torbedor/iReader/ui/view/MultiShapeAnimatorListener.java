/*
 * Lifecycle listener that keeps a MultiShapeView's animating flag in step with its animator and
 * removes the view's background once the animation stops, whether it ends or is cancelled.
 */
package com.torbedor.iReader.ui.view;

import android.animation.Animator;

public class MultiShapeAnimatorListener implements Animator.AnimatorListener {

    public final MultiShapeView view;

    public MultiShapeAnimatorListener(MultiShapeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        MultiShapeView.setAnimating(view, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MultiShapeView.setAnimating(view, false);
        view.setBackgroundDrawable(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel also jumps progress to 1, the fraction a completed run ends on, and requests a
        // redraw so the view shows that end state.
        MultiShapeView.setAnimating(view, false);
        MultiShapeView.setAnimProgress(view, 1f);
        view.setBackgroundDrawable(null);
        view.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
