/*
 * Mirrors an animation's lifecycle into the cover view reached through the helper passed in. The
 * animating flag is set when the animation starts and cleared when it ends, and repeats leave it
 * unchanged.
 */
package com.torbedor.iReader.batch.ui.view;

import android.view.animation.Animation;

public class BookCoverAnimationListener implements Animation.AnimationListener {
    public final BookCoverView.BookCoverViewHelper owner;

    public BookCoverAnimationListener(BookCoverView.BookCoverViewHelper ref) {
        this.owner = ref;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BookCoverView.setAnimating(this.owner.bookCoverView, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BookCoverView.setAnimating(this.owner.bookCoverView, true);
    }
}
