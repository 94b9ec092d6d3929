/*
 * Reports an animation's start and end to the image view's stateCallback, reached through the
 * start holder, as codes 1 and 2. Repeats report nothing.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import unnamed.AnimationStateCallback;

/**
 * 动画回调监听器。动画开始/结束时通知 AnimationStateCallback。
 */
public class BookImageStateCallbackListener implements Animation.AnimationListener {

    public final BookImageView.BookImageStartHolder owner;

    public BookImageStateCallbackListener(BookImageView.BookImageStartHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The callback is looked up on each event, so one set after the animation began is still
        // notified. A null callback skips the report.
        AnimationStateCallback callback = owner.imageView.stateCallback;
        if (callback != null) {
            callback.onStateChanged(2);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AnimationStateCallback callback = owner.imageView.stateCallback;
        if (callback != null) {
            callback.onStateChanged(1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
