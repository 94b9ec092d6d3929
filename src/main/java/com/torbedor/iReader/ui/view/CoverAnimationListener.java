/*
 * Clears the animating flag on the host's DrawableCover once its animation ends. Start and repeat
 * events are ignored.
 */
package com.torbedor.iReader.ui.view;

import android.view.animation.Animation;

public class CoverAnimationListener implements Animation.AnimationListener {
    public final DrawableCover.AnimationHost owner;

    public CoverAnimationListener(DrawableCover.AnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DrawableCover.setAnimating(owner.cover, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
