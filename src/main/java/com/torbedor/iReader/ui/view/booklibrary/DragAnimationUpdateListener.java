/*
 * Moves and scales the grid's drag view on each animation frame. It interpolates from a start
 * position and scale toward targetPosition and scale 1. The animated value must be a Float; at t 0
 * the view sits at its start and at t 1 at the target, and one t drives both position and scale so
 * they arrive together.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.ValueAnimator;
import android.os.Build;

public class DragAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DraggableGridView gridView;
    public final float startY;
    /**
     * Index 0 holds x and index 1 holds y. The array is read on every frame, so changing it
     * mid-animation moves the target.
     */
    public final int[] targetPosition;
    public final float startX;
    public final float startScaleX;
    public final float startScaleY;

    public DragAnimationUpdateListener(DraggableGridView gridView, float startY, int[] targetPosition,
                                float startX, float startScaleX, float startScaleY) {
        this.gridView = gridView;
        this.startY = startY;
        this.targetPosition = targetPosition;
        this.startX = startX;
        this.startScaleX = startScaleX;
        this.startScaleY = startScaleY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (Float) animation.getAnimatedValue();

        // Values just under 1 snap to 1 so the view lands exactly on the target at scale 1.
        if (t > 0.99f) {
            t = 1f;
        }

        // Example: startY 100, target y 300 and t 0.5 give 200.
        float currentY = startY + (targetPosition[1] - startY) * t;

        DraggableGridView.getDragView(this.gridView).setX(startX + (targetPosition[0] - startX) * t);
        DraggableGridView.getDragView(this.gridView).setY(currentY);

        // Example: startScaleX 1.2 at t 0.5 gives 1.2 + 0.5 × (1 - 1.2) = 1.1.
        DraggableGridView.getDragView(this.gridView).setScaleX(startScaleX + t * (1 - startScaleX));
        DraggableGridView.getDragView(this.gridView).setScaleY(startScaleY + t * (1 - startScaleY));

        // Below API 18 the grid is invalidated by hand while the drag view is within one view
        // height of the grid's top or bottom edge.
        if (Build.VERSION.SDK_INT < 18) {
            if (currentY >= gridView.getBottom() - DraggableGridView.getDragView(this.gridView).getHeight()
                    || currentY <= gridView.getTop() + DraggableGridView.getDragView(this.gridView).getHeight()) {
                gridView.invalidate();
            }
        }
    }
}
