/*
 * Brackets the drop animation of a dragged grid item. At start it marks the grid as dropping and
 * no longer dragging. At end it refreshes the adapter and then calls onDropFinished.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ReorderAnimatorListener extends AnimatorListenerAdapter {

    public final DraggableGridView gridView;

    public ReorderAnimatorListener(DraggableGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The adapter is notified before onDropFinished, so the data refresh is requested first.
        gridView.getAdapter().notifyDataSetChanged();
        DraggableGridView.onDropFinished(this.gridView);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        DraggableGridView.setDropping(this.gridView, true);
        DraggableGridView.setDragging(this.gridView, false);
    }
}
