/*
 * Runs on the float view's queue after FloatFadeOutListener sees the fade end. It detaches the
 * fragment's float view from its parent, if it still has one, then nulls the fragment's reference,
 * so the next image response in GlobalFloatImageListener inflates a new view.
 */
package com.torbedor.iReader.globalDialog;

import android.view.ViewGroup;

public class FloatViewRemover implements Runnable {
    public final FloatFadeOutListener fadeListener;

    public FloatViewRemover(FloatFadeOutListener fadeListener2) {
        fadeListener = fadeListener2;
    }

    @Override
    public void run() {
        if (this.fadeListener.deleteListener.owner.fragment.mFloatView.getParent() != null) {
            ((ViewGroup) this.fadeListener.deleteListener.owner.fragment.mFloatView.getParent()).removeView(this.fadeListener.deleteListener.owner.fragment.mFloatView);
        }
        // Clearing the field is what lets a later response create the float again instead of
        // rebinding a detached view.
        this.fadeListener.deleteListener.owner.fragment.mFloatView = null;
    }
}
