/*
 * Like WindowAnimationListener, but reports state 1 when the animation starts and state 2
 * (TYPE_SHOW) when it ends, which are the two states CityWindowManager.notifyWeb forwards. Each
 * target is notified only if non-null, and the listener is notified before the callback.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.animation.Animation;

public class WindowHideShowListener implements Animation.AnimationListener {
    public final AbsCommonWindow window;

    public void onAnimationStart(Animation animation) {
        if (window.visibilityListener != null)
            window.visibilityListener.onStateChanged(1);
        if (window.visibilityCallback != null)
            window.visibilityCallback.onStateChanged(1);
    }

    public void onAnimationEnd(Animation animation) {
        if (window.visibilityListener != null)
            window.visibilityListener.onStateChanged(2);
        if (window.visibilityCallback != null)
            window.visibilityCallback.onStateChanged(2);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public WindowHideShowListener(AbsCommonWindow window) {
        this.window = window;
    }
}
