/*
 * Sets the grid's animationEnded flag when the animation finishes and ignores start and repeat.
 * This class only ever sets the flag to true.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

public class GridAnimationEndListener implements Animation.AnimationListener {
    public final AbsViewGridBookShelf grid;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    public GridAnimationEndListener(AbsViewGridBookShelf grid) {
        this.grid = grid;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.grid.animationEnded = true;
    }
}
