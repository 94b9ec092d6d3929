/*
 * Detaches the popup view from its decor view and then resets the window, reaching both through
 * BookshelfAddBookWindow's static accessors.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 在View树里移除视图的Runnable
 */
public class RemoveViewRunnable implements Runnable {
    public final FadeOutAnimationListener owner;

    public RemoveViewRunnable(FadeOutAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Removal must come before reset, because reset sets windowView to null and getWindowView
        // would then return null.
        BookshelfAddBookWindow.getDecorView2(owner.owner).removeView(BookshelfAddBookWindow.getWindowView(owner.owner));
        BookshelfAddBookWindow.resetFromAnimation(owner.owner);
    }
}
