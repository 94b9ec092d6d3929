/*
 * Wraps an animation that ends by opening a book. While the animation plays, the fragment is
 * flagged as animating, the manager's edit state is synced to the shelf mode and interaction is
 * turned off. At the end the cover is hidden, the animating flag is cleared, the book opens and
 * the shelf refreshes.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

import unnamed.BookInfo2;

public class ShelfAnimationListener2 implements Animation.AnimationListener {

    public final BookShelfFragment fragment;

    public final BookInfo2 item;

    public final boolean postRefresh;

    public ShelfAnimationListener2(BookShelfFragment fragment, BookInfo2 item, boolean postRefresh) {
        this.fragment = fragment;
        this.item = item;
        this.postRefresh = postRefresh;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BookShelfFragment.setAnimating(fragment, true);
        BookShelfManager.getInstance().setEditState(fragment.shelfMode);
        BookShelfFragment.setInteractive(fragment, false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BookShelfFragment.getShelfCover(fragment).setVisibility(View.INVISIBLE);
        BookShelfFragment.setAnimating(fragment, false);
        BookShelfFragment.openBook(fragment, item);
        BookShelfFragment.refreshShelf(fragment);

        // With postRefresh set, refreshAfterOpen also runs through ShelfRefreshTask on the
        // application handler, after this callback and the open have returned.
        if (postRefresh) {
            IreaderApplication.getInstance().getHandler().post(
                    new ShelfRefreshTask(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
