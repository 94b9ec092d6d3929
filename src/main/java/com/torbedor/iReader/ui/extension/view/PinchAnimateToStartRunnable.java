/*
 * The counterpart of the animate-to-end step: it restarts the view's animation as type 2 from step
 * 0. It uses the plain Y getters instead of the alternate ones, and mStartingScale instead of the
 * end scale, before calling startAnimation.
 */
package com.torbedor.iReader.ui.extension.view;

public class PinchAnimateToStartRunnable implements Runnable {

    public final PinchImageView imageView;

    public PinchAnimateToStartRunnable(PinchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        PinchImageView.setAnimationStep(imageView, 0);

        imageView.animation.resetDate();
        imageView.animation.setAnimationType(2);

        PinchImageView.setStartX(imageView, PinchImageView.getStartX(imageView));
        PinchImageView.setStartY(imageView, PinchImageView.getStartY(imageView));
        PinchImageView.setEndX(imageView, PinchImageView.getEndX(imageView));
        PinchImageView.setEndY(imageView, PinchImageView.getEndY(imageView));
        PinchImageView.setScaleAdjust(imageView, imageView.mScaleAdjust);
        PinchImageView.setScale(imageView, imageView.mStartingScale);
        imageView.startAnimation(imageView.animation);
    }
}
