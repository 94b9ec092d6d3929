/*
 * Posted by ImageAnimationListener when an animation ends; it runs that listener's end action, or
 * does nothing if the action is null.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * 动画结束后执行回调的 Runnable。
 */
public class ImageAnimationEndRunnable implements Runnable {

    public final ImageAnimationListener owner;

    public ImageAnimationEndRunnable(ImageAnimationListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        Runnable action = owner.endAction;
        if (action != null) {
            action.run();
        }
    }
}
