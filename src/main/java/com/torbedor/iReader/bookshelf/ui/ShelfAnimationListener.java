/*
 * At animation start it pushes the manager's current shelf size to the fragment. At end it reloads
 * shelf data only when visibility is 0 and showing is false, and only when no shelf animation is
 * running and no folder is open.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

public class ShelfAnimationListener implements Animation.AnimationListener {
    public final BookShelfFragment fragment;
    public final boolean showing;
    public final int visibility;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    public ShelfAnimationListener(BookShelfFragment fragment, int visibility, boolean showing) {
        this.fragment = fragment;
        this.visibility = visibility;
        this.showing = showing;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        BookShelfFragment.updateShelfCount(this.fragment, BookShelfManager.getInstance().getShelfSize());
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // 0 is View.VISIBLE, so a listener created with View.INVISIBLE (4) or View.GONE (8) never
        // triggers a reload.
        if (this.visibility == 0 && !this.showing && !BookShelfFragment.isShelfAnimating(this.fragment) && !BookShelfFragment.isFolderShowing(this.fragment)) {
            BookShelfFragment.loadShelfData(this.fragment, this.fragment.getActivity());
        }
    }
}
