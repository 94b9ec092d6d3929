/*
 * When the hide animation ends, it posts HideShelfViewsRunnable to the application handler,
 * passing itself along so the runnable can read the showing flag and the fragment.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

public class ShelfHideAnimationListener implements Animation.AnimationListener {
    public final BookShelfFragment fragment;
    public final boolean showing;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    public ShelfHideAnimationListener(BookShelfFragment fragment, boolean showing) {
        this.fragment = fragment;
        this.showing = showing;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        IreaderApplication.getInstance().getHandler().post(new HideShelfViewsRunnable(this));
    }
}
