/*
 * Restarts the view's own animation as type 3 from step 0. It calls resetDate on the animation,
 * then reloads the start and end coordinates, using the alternate Y getters. It copies
 * mScaleAdjust, sets the scale to the end scale and calls startAnimation.
 */
package com.torbedor.iReader.ui.extension.view;

public class PinchAnimateToEndRunnable implements Runnable {

    public final PinchImageView imageView;

    public PinchAnimateToEndRunnable(PinchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        PinchImageView.setAnimationStep(imageView, 0);

        imageView.animation.resetDate();
        imageView.animation.setAnimationType(3);

        PinchImageView.setStartX(imageView, PinchImageView.getStartX(imageView));
        PinchImageView.setStartY(imageView, PinchImageView.getAltStartY(imageView));
        PinchImageView.setEndX(imageView, PinchImageView.getEndX(imageView));
        PinchImageView.setEndY(imageView, PinchImageView.getAltEndY(imageView));
        PinchImageView.setScaleAdjust(imageView, imageView.mScaleAdjust);
        PinchImageView.setScale(imageView, PinchImageView.getEndScale(imageView));
        imageView.startAnimation(imageView.animation);
    }
}
