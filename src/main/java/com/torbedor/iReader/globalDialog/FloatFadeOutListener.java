/*
 * Waits for the float view's fade-out animation to end, then posts a FloatViewRemover to that
 * view, so detaching it and clearing the fragment's reference happen on a later pass of the view's
 * queue.
 */
package com.torbedor.iReader.globalDialog;

import android.view.animation.Animation;

public class FloatFadeOutListener implements Animation.AnimationListener {
    public final GlobalFloatDeleteListener deleteListener;

    public FloatFadeOutListener(GlobalFloatDeleteListener deleteListener2) {
        deleteListener = deleteListener2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The reference may already be null, and then nothing is posted.
        if (deleteListener.owner.fragment.mFloatView != null) {
            deleteListener.owner.fragment.mFloatView.post(new FloatViewRemover(this));
        }
    }
}
