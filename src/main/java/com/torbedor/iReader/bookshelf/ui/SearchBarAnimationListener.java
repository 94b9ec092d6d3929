/*
 * Once the search bar's animation ends, it posts EditTextSetupRunnable onto the search bar's own
 * queue, so setup runs on the UI thread after this callback returns. Start and repeat events are
 * ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

public class SearchBarAnimationListener implements Animation.AnimationListener {
    public final BookShelfFragment fragment;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    public SearchBarAnimationListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        BookShelfFragment.getSearchBar(this.fragment).post(new EditTextSetupRunnable(this));
    }
}
