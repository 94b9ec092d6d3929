/*
 * Animates one item image in or out each frame according to the grid's edit mode. In edit mode
 * scale and alpha follow t; otherwise they follow 1 - t. The same 0-to-1 animation therefore grows
 * the image in when entering edit mode and shrinks it out when leaving.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

public class FadeScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DraggableGridView gridView;
    public final ImageView itemImage;

    public FadeScaleUpdateListener(DraggableGridView gridView, ImageView itemImage) {
        this.gridView = gridView;
        this.itemImage = itemImage;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (Float) animation.getAnimatedValue();

        if (DraggableGridView.isEditMode(this.gridView)) {
            // Visibility is only raised here. Leaving edit mode, the image ends at scale 0 and
            // alpha 0 but is not hidden by this listener.
            this.itemImage.setVisibility(View.VISIBLE);
            this.itemImage.setScaleX(t);
            this.itemImage.setScaleY(t);
            this.itemImage.setAlpha(t);
        } else if (!DraggableGridView.isEditMode(this.gridView)) {
            this.itemImage.setScaleX(1 - t);
            this.itemImage.setScaleY(1 - t);
            this.itemImage.setAlpha(1 - t);
        }
    }
}
