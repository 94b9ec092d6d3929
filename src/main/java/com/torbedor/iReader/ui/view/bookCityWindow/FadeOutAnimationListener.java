/*
 * Finishes the popup fade-out started by BookshelfAddBookWindow.onHide by posting a
 * RemoveViewRunnable to the application handler. Detaching the view therefore happens after this
 * animation callback returns, not inside it; the start and repeat callbacks do nothing.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * 渐隐动画监听器
 */
public class FadeOutAnimationListener implements Animation.AnimationListener {
    public final BookshelfAddBookWindow owner;

    public FadeOutAnimationListener(BookshelfAddBookWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IreaderApplication.getInstance().getHandler().post(new RemoveViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
