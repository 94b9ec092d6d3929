package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * A running highlight animation on a shelf cell (e.g. the cover of a book just added); the shelf
 * cancels it before it redraws the cells.
 */
public class AnimatedCover {

    private final View mView;
    private final Animation mAnimation;

    public AnimatedCover(View view, Animation animation) {
        mView = view;
        mAnimation = animation;
    }

    public void cancel() {
        if (mAnimation != null) {
            mAnimation.cancel();
        }
        if (mView != null) {
            mView.clearAnimation();
        }
    }
}
