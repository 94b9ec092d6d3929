/*
 * Treats a set of per-item fade animations as one edit-mode transition on the grid. The item at
 * index 0 raises the edit-animating flag when it starts, and the item at count - 1 clears it when
 * it ends. When each item ends, its image is left visible in edit mode and invisible otherwise.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public class ItemFadeAnimatorListener extends AnimatorListenerAdapter {

    public final DraggableGridView gridView;
    public final ImageView itemImage;
    public final int itemIndex;

    public ItemFadeAnimatorListener(DraggableGridView gridView, ImageView itemImage, int itemIndex) {
        this.gridView = gridView;
        this.itemImage = itemImage;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Mode is read at end time, so a mode switch during the fade decides the final visibility.
        itemImage.setVisibility(DraggableGridView.isEditMode(this.gridView) ? View.VISIBLE : View.INVISIBLE);

        // With a single item, index 0 both sets and clears the flag.
        if (this.itemIndex == gridView.getCount() - 1) {
            DraggableGridView.setEditAnimating(this.gridView, false);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        if (this.itemIndex == 0) {
            DraggableGridView.setEditAnimating(this.gridView, true);
        }
    }
}
