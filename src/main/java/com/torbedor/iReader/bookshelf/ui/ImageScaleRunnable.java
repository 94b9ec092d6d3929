/*
 * Starts a chain of three runnables: it asks the view to scale from 1.3 to 1.0 in both pairs, with
 * both 255 values equal, and passes ImageScaleDelayRunnable, which leads to the reset and then to
 * endAction.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * 图片缩放动画启动 Runnable。启动 1.3→1.0 的缩放效果。
 */
public class ImageScaleRunnable implements Runnable {

    public final BookImageView imageView;
    public final Runnable endAction;

    public ImageScaleRunnable(BookImageView view, Runnable action) {
        this.imageView = view;
        this.endAction = action;
    }

    @Override
    public void run() {
        imageView.startScaleAnimation(
                1.3f, 1.0f,
                1.3f, 1.0f,
                255.0f, 255.0f,
                new ImageScaleDelayRunnable(this)
        );
    }
}
