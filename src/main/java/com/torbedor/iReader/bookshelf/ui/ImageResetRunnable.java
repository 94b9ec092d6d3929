/*
 * Last step of the scale chain: clears the view's animationFlag and animationTarget, invalidates
 * the view so it redraws, then runs the end action given to ImageScaleRunnable, if there is one.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ImageResetRunnable implements Runnable {

    public final ImageScaleDelayRunnable owner;

    public ImageResetRunnable(ImageScaleDelayRunnable delayRunnable) {
        this.owner = delayRunnable;
    }

    @Override
    public void run() {
        BookImageView view = owner.owner.imageView;
        view.animationFlag = 0;
        view.animationTarget = null;
        view.invalidate();
        Runnable action = owner.owner.endAction;
        if (action != null) {
            action.run();
        }
    }
}
