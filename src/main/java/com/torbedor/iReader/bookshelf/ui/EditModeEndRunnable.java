/*
 * Finishes hiding edit mode by making the fragment's edit-mode view invisible, detaching it, and
 * then calling the optional hide-finished callback.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public class EditModeEndRunnable implements Runnable {
    public final EditModeAnimationListener parent;

    public EditModeEndRunnable(EditModeAnimationListener parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The edit-mode view is dereferenced without a null check, so it must still be set when
        // this runs.
        BookShelfFragment.getEditModeView(this.parent.fragment).setVisibility(View.INVISIBLE);
        BookSHUtil.removeFromParent(BookShelfFragment.getEditModeView(this.parent.fragment));
        if (this.parent.callback != null) {
            this.parent.callback.onHideFinished();
        }
    }
}
