/*
 * Works out the screen position of the shelf's first item, and does nothing while the shared popup
 * queue is showing. The position first comes from the fragment's lookup. Under time sort it is
 * taken instead from the grid's first child view: the grid, container and cover offsets are added
 * and the container's scroll is subtracted. The status bar height is added when the status bar is
 * not transparent.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.tools.Util;

import unnamed.PopupQueue;

public class BookShelfScrollOffsetTask implements Runnable {
    public BookShelfScrollOffsetTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PopupQueue.getInstance().isShowing()) {
            return;
        }
        int listFirstPos = BookShelfFragment.getFirstItemPosition(fragment);
        int[] xyPos = BookShelfFragment.getItemLocation(fragment, listFirstPos);
        // The live child replaces the looked-up position only when time sort is on and the grid
        // has at least one child.
        if (BookSHUtil.isTimeSort() //not name sort
                && BookShelfFragment.getShelfGridView(fragment) != null && BookShelfFragment.getShelfGridView(fragment).getChildCount() > 0) {
            BookImageView oneChild = (BookImageView) BookShelfFragment.getShelfGridView(fragment).getChildAt(0);
            xyPos[0] = BookShelfFragment.getChildLeft(fragment, oneChild);
            xyPos[1] = BookShelfFragment.getShelfGridView(fragment).getTop() + BookShelfFragment.getShelfGridView(fragment).getPaddingTop()
                    + BookShelfFragment.getScrollContainer(fragment).getTop() + BookImageView.itemPaddingTop + BookImageView.coverOffsetTop
                    - BookShelfFragment.getScrollContainer(fragment).getScrollY();
        }

        xyPos[1] += (fragment.isTransparentStatusBarAble()) ? 0 : Util.getStatusBarHeight();
    }

    public final BookShelfFragment fragment;
}
