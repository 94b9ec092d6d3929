/*
 * Waits for the bottom bar's slide-in animation to end, then posts BottomBarPaddingRunnable to the
 * application handler, so the padding and shadow are applied on a later pass of its message queue.
 */
package com.torbedor.iReader.cloud3.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torbedor.iReader.app.IreaderApplication;

public class BottomBarAnimListener extends AnimatorListenerAdapter {
    public final BulkEditLongClickListener owner;

    public BottomBarAnimListener(BulkEditLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        IreaderApplication.getInstance().getHandler().post(new BottomBarPaddingRunnable(this));
    }

}
