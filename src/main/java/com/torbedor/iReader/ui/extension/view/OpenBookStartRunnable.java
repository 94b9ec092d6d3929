/*
 * Prepares an OpenBookView's animation, then calls skipAnimation when the general config disables
 * animation, or the listener's onAnimationEnd with null otherwise. Unlike the finish and reset
 * steps, it leaves the book path set.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;

import com.torbedor.iReader.read.Config.ConfigMgr;

public class OpenBookStartRunnable implements Runnable {

    public final OpenBookView bookView;
    public final Animator.AnimatorListener listener;

    public OpenBookStartRunnable(OpenBookView bookView, Animator.AnimatorListener listener) {
        this.bookView = bookView;
        this.listener = listener;
    }

    @Override
    public void run() {
        OpenBookView.prepareAnimation(bookView);
        if (ConfigMgr.getInstance().getGeneralConfig().mDisableAnimation) {
            OpenBookView.skipAnimation(bookView, listener);
        } else {
            listener.onAnimationEnd(null);
        }
    }
}
