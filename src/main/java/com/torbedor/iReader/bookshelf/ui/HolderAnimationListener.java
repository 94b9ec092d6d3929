/*
 * Forwards a cover animation's start and end to the holder owner's coverAnimListener as the values
 * 1 and 2, skipping the call when no listener is set; repeats are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import unnamed.IntListener;

/**
 * 封面动画 监听器
 */
public class HolderAnimationListener implements Animation.AnimationListener {

    public final BookImageView.AnimHolder holder;

    public HolderAnimationListener(BookImageView.AnimHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The listener is read again at each callback, so one set or cleared during the animation
        // is honored.
        IntListener listener = holder.owner.coverAnimListener;
        if (listener != null) {
            listener.onValueChanged(1);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IntListener listener = holder.owner.coverAnimListener;
        if (listener != null) {
            listener.onValueChanged(2);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
