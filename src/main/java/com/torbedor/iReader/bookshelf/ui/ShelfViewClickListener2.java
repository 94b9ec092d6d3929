/*
 * Closes overlays on a click. A click on the drag view hides the top bar if it is visible, and
 * otherwise hides the drag view if it is shown. A click on the secondary view hides the menu if
 * that view is shown, and clicks on other views are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import unnamed.ShelfViewClickListener;

public class ShelfViewClickListener2 implements ShelfViewClickListener {
	public final BookShelfFragment shelfFragment;

    public ShelfViewClickListener2(BookShelfFragment fragment) {
        shelfFragment = fragment;
    }

    @Override
    public void onViewClick(View v) {
		// 在拖动界面任意位置关闭弹出层
		if (v == BookShelfFragment.getDragView(shelfFragment)) {
			// The top bar is checked first, so when both layers are open, two clicks on the drag
			// view are needed to close them.
			if (BookShelfFragment.getTopBar(shelfFragment).getVisibility() == View.VISIBLE) {
				BookShelfFragment.hideTopBar(shelfFragment);
			} else if (BookShelfFragment.getDragView(shelfFragment) != null && BookShelfFragment.getDragView(shelfFragment).isShown()) {
				BookShelfFragment.hideDragView(shelfFragment, null, null);
			}
		} else if (v == BookShelfFragment.getSecondaryView(shelfFragment)) {
			if (BookShelfFragment.getSecondaryView(shelfFragment) != null && BookShelfFragment.getSecondaryView(shelfFragment).isShown()) {
				BookShelfFragment.setMenuVisible(shelfFragment, false, null);
			}
		}
	}

}
