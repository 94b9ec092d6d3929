package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SwapAnimatorListener extends AnimatorListenerAdapter {

    public final DraggableGridView gridView;
    public final boolean swapEnabled;

    public SwapAnimatorListener(DraggableGridView gridView, boolean swapEnabled) {
        this.gridView = gridView;
        this.swapEnabled = swapEnabled;
    }

    /**
     * A cancelled animation still runs the end steps, so the swap flag is cleared either way.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With swapEnabled false the end only clears the flag set at start.
        if (this.swapEnabled) {
            if (DraggableGridView.getDragPosition(this.gridView) != DraggableGridView.getTargetPosition(this.gridView))
            {
                // Swaps only when both positions differ and are non-negative. The grid and adapter
                // are swapped with the same indices, the adapter first since swapItems moves the
                // drag position to the target.
                if (DraggableGridView.getDragPosition(this.gridView) >= 0 && DraggableGridView.getTargetPosition(this.gridView) >= 0)
                {
                    gridView.getAdapter().swap(DraggableGridView.getDragPosition(this.gridView), DraggableGridView.getTargetPosition(this.gridView));
                    gridView.swapItems(DraggableGridView.getDragPosition(this.gridView), DraggableGridView.getTargetPosition(this.gridView));
                }
            }

            // Drag and hover then follow the target even when no swap happened.
            DraggableGridView.setDragPosition(this.gridView, DraggableGridView.getTargetPosition(this.gridView));
            DraggableGridView.setHoverPosition(this.gridView, DraggableGridView.getTargetPosition(this.gridView));
        }
        DraggableGridView.setSwapAnimating(this.gridView, false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DraggableGridView.setSwapAnimating(this.gridView, true);
    }
}
