/*
 * Handles the end of a MagazineView animation: it resets the view's animation state to 0. For
 * state 10 it then clears the animation and zeroes the offsets and move distance. For state 11 it
 * posts a MagazineTouchCallRunnable that notifies the touch listener.
 */
package com.torbedor.iReader.ui.extension.view;

import android.view.animation.Animation;

public class MagazineAnimationListener implements Animation.AnimationListener {

    public final MagazineView.MagazineViewAnimHost owner;

    public MagazineAnimationListener(MagazineView.MagazineViewAnimHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Read before the reset, so the branches below see the state the finished animation left
        // behind.
        int state = MagazineView.getAnimationState(owner.magazineView);
        MagazineView.setAnimationState(owner.magazineView, 0);
        if (state == 10) {
            owner.magazineView.clearAnimation();
            MagazineView.setOffsetX(owner.magazineView, 0.0F);
            MagazineView.setOffsetY(owner.magazineView, 0.0F);
            MagazineView.setMoveDistance(owner.magazineView, 0.0F);
        }
        if (state == 11 && MagazineView.getTouchListener(owner.magazineView) != null) {
            // Posted rather than called directly, so the touch callback runs after this handler
            // has returned.
            owner.magazineView.post(new MagazineTouchCallRunnable(MagazineAnimationListener.this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // nothing to do.
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // nothing to do.
    }
}
