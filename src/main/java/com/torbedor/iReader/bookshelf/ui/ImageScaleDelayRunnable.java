/*
 * Handed to startScaleAnimation. When run, it schedules ImageResetRunnable on the view 300 ms
 * later.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ImageScaleDelayRunnable implements Runnable {

    public final ImageScaleRunnable owner;

    public ImageScaleDelayRunnable(ImageScaleRunnable scaleRunnable) {
        this.owner = scaleRunnable;
    }

    @Override
    public void run() {
        owner.imageView.postDelayed(new ImageResetRunnable(this), 300L);
    }
}
