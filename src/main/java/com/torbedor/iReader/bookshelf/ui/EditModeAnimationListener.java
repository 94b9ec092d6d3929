/*
 * Drives the fragment's animation flags around the hide animation of the edit-mode view. At start
 * it marks hiding as under way and edit animating as over. At end it clears the hiding flag and
 * hands the rest to EditModeEndRunnable on the application handler.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

public class EditModeAnimationListener implements Animation.AnimationListener {
    public final BookShelfFragment fragment;
    public final BookShelfFragment.HideFinishedCallback callback;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    public EditModeAnimationListener(BookShelfFragment fragment, BookShelfFragment.HideFinishedCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        BookShelfFragment.setHideAnimating(this.fragment, true);
        BookShelfFragment.setEditAnimating(this.fragment, false);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        BookShelfFragment.setHideAnimating(this.fragment, false);
        // Posting defers the detach and the callback until after this animation callback has
        // returned.
        IreaderApplication.getInstance().getHandler().post(new EditModeEndRunnable(this));
    }
}
