/*
 * Tracks whether a book library animation is running, by setting the fragment's animating flag to
 * true when the animator starts and back to false when it ends.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class BookLibraryAnimatorListener extends AnimatorListenerAdapter {

    public final BookLibraryFragment fragment;

    public BookLibraryAnimatorListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        BookLibraryFragment.setAnimating(fragment, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BookLibraryFragment.setAnimating(fragment, false);
    }

}
