/*
 * Sends 1 to the image view's valueListener when an animation starts and 2 when it ends, reaching
 * the view through the callback holder. Repeats are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import unnamed.IntListener;

/**
 * 动画状态回调监听器。动画开始/结束时通知 IntListener。
 */
public class BookImageValueCallbackListener implements Animation.AnimationListener {

    public final BookImageView.BookImageCallbackHolder owner;

    public BookImageValueCallbackListener(BookImageView.BookImageCallbackHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is read afresh on each event. When none is set, the event is dropped
        // without error.
        IntListener listener = owner.imageView.valueListener;
        if (listener != null) {
            listener.onValueChanged(2);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        IntListener listener = owner.imageView.valueListener;
        if (listener != null) {
            listener.onValueChanged(1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
