/*
 * When showing is set it makes the title bar view invisible. Otherwise it stores the callback on
 * the fragment as its hide callback and leaves the view alone.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public class TitleBarVisibilityRunnable implements Runnable {
    public final TitleBarAnimationListener parent;

    public TitleBarVisibilityRunnable(TitleBarAnimationListener parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.parent.showing) {
            BookShelfFragment.getTitleBarView(this.parent.fragment).setVisibility(View.INVISIBLE);
        } else {
            BookShelfFragment.setHideCallback(this.parent.fragment, this.parent.callback);
        }
    }
}
