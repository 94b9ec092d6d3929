/*
 * Drives an OpenBookView's progress from a ValueAnimator and requests a redraw on each frame.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.ValueAnimator;

public class OpenBookAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final OpenBookView bookView;

    public OpenBookAnimatorUpdateListener(OpenBookView bookView) {
        this.bookView = bookView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (OpenBookView.isOpen(bookView)) {
            OpenBookView.setProgress(bookView, (Float) animation.getAnimatedValue());
        } else {
            // When the view is not in the open state, the progress is mirrored: an animated value
            // of 0.25 gives a progress of 0.75.
            OpenBookView.setProgress(bookView, 1.0F - (Float) animation.getAnimatedValue());
        }
        // postInvalidate can be called from any thread.
        bookView.postInvalidate();
    }
}
