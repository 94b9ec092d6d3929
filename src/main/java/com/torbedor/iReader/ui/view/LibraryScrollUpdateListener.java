/*
 * Animator update listener that scrolls the held view vertically to each animated value, always
 * resetting horizontal scroll to 0; the animator must yield Integer values, as ValueAnimator.ofInt
 * does.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.view.View;

public class LibraryScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LibraryFrameLayout layout;
    public final View view;

    public LibraryScrollUpdateListener(LibraryFrameLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int startY = (Integer) animation.getAnimatedValue();
        view.scrollTo(0, startY);
    }
}
