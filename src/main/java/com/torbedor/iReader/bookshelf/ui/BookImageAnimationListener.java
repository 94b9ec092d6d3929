/*
 * Forwards only the end of an animation to BookImageView.handleAnimationEnd, passing the image
 * view held by the end holder. Start and repeat events do nothing.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

/**
 * 动画结束监听器，结束时通知 BookImageView。
 */
public class BookImageAnimationListener implements Animation.AnimationListener {

    public final BookImageView.BookImageEndHolder owner;

    public BookImageAnimationListener(BookImageView.BookImageEndHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is read from the holder when the animation ends, not when the listener is
        // built.
        BookImageView.handleAnimationEnd(owner.imageView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
