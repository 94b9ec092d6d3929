/*
 * Reacts to the folder opening animation. At start it runs the fragment's folder-start hook. At
 * end it looks up the current folder grid in the view pager and gives it the fragment's grid,
 * popup, folder-change and drag-out listeners. It also sets the grid's edit mode from the shared
 * shelf state and fills its adapter with the fragment's folder items.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

public class FolderAnimationListener implements Animation.AnimationListener {
    public final BookShelfFragment fragment;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    public FolderAnimationListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        BookShelfFragment.onFolderAnimationStart(this.fragment);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The current page index is used as a view id, so each page view needs an id equal to its
        // position. A miss returns null and skips all of the wiring.
        ViewGridFolder view = (ViewGridFolder) BookShelfFragment.getViewPager(this.fragment).findViewById(BookShelfFragment.getViewPager(this.fragment).getCurrentItem());
        if (view != null) {
            view.setFragment(this.fragment);
            view.setGridListener(BookShelfFragment.getGridListener(this.fragment));
            view.setPopupListener(BookShelfFragment.getPopupListener(this.fragment));
            view.setFolderChangedListener(BookShelfFragment.getFolderChangedListener(this.fragment));
            view.setDragOutListener(BookShelfFragment.getDragOutListener(this.fragment));
            // Edit mode is turned on only for Edit_Normal, and every other shelf mode leaves it
            // off.
            view.setEditMode(BookShelfManager.getInstance().getEditState() == BookShelfFragment.ShelfMode.Edit_Normal);
            ((FolderGridAdapter) view.getAdapter()).setItems(BookShelfFragment.getFolderItems(this.fragment));
        }
    }
}
