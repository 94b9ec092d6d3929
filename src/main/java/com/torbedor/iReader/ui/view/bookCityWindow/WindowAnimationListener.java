/*
 * Forwards the start and end of an AbsCommonWindow animation to its visibilityListener and
 * visibilityCallback as CityWindowManager codes: TYPE_HIDE (3) at the start and TYPE_ERROR (4) at
 * the end. Each target is notified only if non-null, and the listener is always notified before
 * the callback.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.animation.Animation;

/**
 * 窗口动画监听
 */
public class WindowAnimationListener implements Animation.AnimationListener {
    public final AbsCommonWindow window;

    public void onAnimationStart(Animation animation) {
        if (window.visibilityListener != null)
            window.visibilityListener.onStateChanged(CityWindowManager.TYPE_HIDE);
        if (window.visibilityCallback != null)
            window.visibilityCallback.onStateChanged(CityWindowManager.TYPE_HIDE);
    }

    /**
     * Receivers get 4 when the animation ends; this class sends no other end code.
     */
    public void onAnimationEnd(Animation animation) {
        if (window.visibilityListener != null)
            window.visibilityListener.onStateChanged(CityWindowManager.TYPE_ERROR);
        if (window.visibilityCallback != null) {
            window.visibilityCallback.onStateChanged(CityWindowManager.TYPE_ERROR);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public WindowAnimationListener(AbsCommonWindow window) {
        this.window = window;
    }
}
