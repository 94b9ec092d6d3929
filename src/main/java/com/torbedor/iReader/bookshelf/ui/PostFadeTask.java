/*
 * Runs once the head fade-in has ended. It tells the fragment the head view is shown, then clears
 * the fragment's head-animating flag, in that order.
 */
package com.torbedor.iReader.bookshelf.ui;

public class PostFadeTask implements Runnable {
    public PostFadeTask(FadeAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        BookShelfFragment.onHeadViewShown(animationListener.fadeTask.fragment);
        BookShelfFragment.setHeadAnimating(animationListener.fadeTask.fragment, false);
    }

    public final FadeAnimationListener animationListener;
}
