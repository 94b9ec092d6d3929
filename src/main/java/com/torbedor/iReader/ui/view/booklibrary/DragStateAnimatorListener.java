/*
 * Keeps the grid's edit-animating flag true for the life of one animator, setting it at start and
 * clearing it at end. A cancelled animator still reaches onAnimationEnd, so the flag is cleared
 * then too.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class DragStateAnimatorListener extends AnimatorListenerAdapter {

    public final DraggableGridView gridView;

    public DragStateAnimatorListener(DraggableGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DraggableGridView.setEditAnimating(this.gridView, false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DraggableGridView.setEditAnimating(this.gridView, true);
    }
}
