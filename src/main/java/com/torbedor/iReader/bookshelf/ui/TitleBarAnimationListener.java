/*
 * Marks the fragment's title as animating at start and clears that mark at end. It then posts
 * TitleBarVisibilityRunnable to the application handler, which uses the showing flag and callback
 * kept here.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

public class TitleBarAnimationListener implements Animation.AnimationListener {
    public final BookShelfFragment fragment;
    public final BookShelfFragment.HideFinishedCallback callback;
    public final boolean showing;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    public TitleBarAnimationListener(BookShelfFragment fragment, boolean showing, BookShelfFragment.HideFinishedCallback callback) {
        this.fragment = fragment;
        this.showing = showing;
        this.callback = callback;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        BookShelfFragment.setTitleAnimating(this.fragment, true);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        BookShelfFragment.setTitleAnimating(this.fragment, false);
        // The mark is cleared before posting, so code that runs before the posted runnable already
        // sees the title animation as finished.
        IreaderApplication.getInstance().getHandler().post(new TitleBarVisibilityRunnable(this));
    }
}
