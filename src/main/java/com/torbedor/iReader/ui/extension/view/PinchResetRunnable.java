/*
 * Clears a PinchImageView's animating flag when run, and changes nothing else.
 */
package com.torbedor.iReader.ui.extension.view;

public class PinchResetRunnable implements Runnable {

    public final PinchImageView imageView;

    public PinchResetRunnable(PinchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        PinchImageView.setAnimating(imageView, false);
    }
}
