/*
 * A posted step that prepares an OpenBookView's animation. It then chooses, by the general
 * config's disable-animation flag, between skipAnimation and a direct onAnimationEnd(null) on the
 * listener, and afterwards sets the book path to null.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;

import com.torbedor.iReader.read.Config.ConfigMgr;

public class OpenBookResetRunnable implements Runnable {

    public final OpenBookView bookView;
    public final Animator.AnimatorListener listener;

    public OpenBookResetRunnable(OpenBookView bookView, Animator.AnimatorListener listener) {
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
        OpenBookView.setBookPath(bookView, null);
    }
}
