/*
 * Runs after the shelf footer's hide animation. When the showing flag is set, it only makes the
 * footer invisible and keeps every reference. Otherwise it detaches the footer and clears the
 * fragment's delete list, bottom layout and title bar references.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;

public class HideShelfViewsRunnable implements Runnable {
    public final ShelfHideAnimationListener parent;

    public HideShelfViewsRunnable(ShelfHideAnimationListener parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The early return leaves the footer attached and the fragment's references intact.
        if (this.parent.showing) {
            BookShelfFragment.getShelfFooterView(this.parent.fragment).setVisibility(View.INVISIBLE);
            return;
        }
        BookSHUtil.removeFromParent(BookShelfFragment.getShelfFooterView(this.parent.fragment));
        BookShelfFragment.setDeleteList(this.parent.fragment, (ArrayList) null);
        BookShelfFragment.setBottomLayout(this.parent.fragment, (LinearLayout) null);
        BookShelfFragment.setTitleBar(this.parent.fragment, (TitleBar) null);
    }
}
