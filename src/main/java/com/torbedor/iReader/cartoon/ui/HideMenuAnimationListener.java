/*
 * Hides the sort menu view once its animation ends, setting it to GONE so it no longer takes
 * layout space; the start and repeat callbacks do nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.view.animation.Animation;

public class HideMenuAnimationListener implements Animation.AnimationListener {
    public final ActivityCartoonChapters chapters;

    public HideMenuAnimationListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onAnimationStart(Animation a) {
    }

    @Override
    public void onAnimationEnd(Animation a) {
        // Hiding at the end rather than the start keeps the menu visible while the hide animation
        // plays.
        ActivityCartoonChapters.getSortMenu(chapters).getMenuView().setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }
}
