/*
 * Drives an AutoScrollTextView's cycle through its items. The start callback marks the view as
 * animating. Each finished animation steps the view to the next item, updates its text, resets its
 * scroll, clears the flag and requests a redraw.
 */
package com.torbedor.iReader.sign;

import android.view.animation.Animation;

public class AutoScrollListener implements Animation.AnimationListener
{
    private final AutoScrollTextView view;

    public AutoScrollListener(AutoScrollTextView view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        AutoScrollTextView.setAnimating(view, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        AutoScrollTextView.moveToNext(view);

        AutoScrollTextView.updateCurrentText(view);

        AutoScrollTextView.resetScroll(view);

        AutoScrollTextView.setAnimating(view, false);

        view.invalidate();

    }
}
