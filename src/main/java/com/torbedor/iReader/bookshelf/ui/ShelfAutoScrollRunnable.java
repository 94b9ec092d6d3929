/*
 * Scrolls the shelf grid while a dragged book is held near its bottom or top edge. Each tick
 * checks the drag position against an edge threshold, scrolls one step and reposts the shelf's
 * auto-scroll runnable, then updates the drag target and the drag view. When neither edge applies,
 * the tick clears isAutoScrolling and the loop ends.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.tools.Util;

public class ShelfAutoScrollRunnable implements Runnable {
    public final ViewGridBookShelf shelf;

    public ShelfAutoScrollRunnable(ViewGridBookShelf gridBookShelf) {
        shelf = gridBookShelf;
    }
    @Override
    public void run() {
        // speed serves as both the smoothScrollBy duration and the repost delay, in milliseconds.
        int speed = 10;
        // space works as a flag. It is set to 0 when the upward scroll is clamped to the top
        // padding, and that stops the repost.
        int space = 1;
        // Bottom case: the drag view is shown, and dragY is past the height minus the bottom
        // offset minus half a cover height plus 20dp. The list must also still be able to scroll:
        // the last item is not visible, or its bottom extends past the usable height. The bottom
        // offset is subtracted from that height only when the parent is missing or scrolled.
        if (this.shelf.dragView != null && this.shelf.dragView.isShown() && this.shelf.dragY > (this.shelf.getHeight() - ViewGridBookShelf.getBottomOffset(this.shelf) - BookImageView.coverHeight / 2 + Util.dipToPixel2(this.shelf
                .getContext(),20)) && (this.shelf.getLastVisiblePosition() != this.shelf.getCount() - 1 || this.shelf.getChildAt(this.shelf.getLastVisiblePosition() - this.shelf
                .getFirstVisiblePosition()).getTop() + BookImageView.itemHeight > (this.shelf.getHeight() - (this.shelf
                .getParent() == null || ((View) this.shelf.getParent()).getScrollY() != 0 ? ViewGridBookShelf.getBottomOffset(this.shelf) : 0)))) {
            BookShelfFragment frag = this.shelf.shelfFragment;

            // While the fragment is inactive, the tick neither scrolls nor reposts, and
            // isAutoScrolling keeps its previous value.
            if (frag != null && !frag.isShelfActive()) {
                return;
            }

            this.shelf.isAutoScrolling = true;
            this.shelf.smoothScrollBy(AbsViewGridBookShelf.scrollStep, speed);
            this.shelf.postDelayed(ViewGridBookShelf.getAutoScrollRunnable(this.shelf), (long) speed);
            ViewGridBookShelf.updateDragTarget(this.shelf);
            ViewGridBookShelf.updateDragView(this.shelf);
        } else if (this.shelf.dragView != null && this.shelf.dragView.isShown() && this.shelf.dragY < this.shelf.topScrollBound && (this.shelf
                .getFirstVisiblePosition() != 0 || this.shelf.getChildAt(0).getTop() < this.shelf
                .getPaddingTop() + AbsViewGridBookShelf.scrollStep)) {
            // Top case: the drag is above topScrollBound, and the first item is not yet within one
            // step of the top padding.
            this.shelf.isAutoScrolling = true;
            int dy = -AbsViewGridBookShelf.scrollStep;
            // When the first item is less than one step above the padding, only the remaining
            // distance is scrolled. For example, top -30, padding 0 and step 50 give dy -30
            // instead of -50.
            if (this.shelf.getFirstVisiblePosition() == 0 && this.shelf
                    .getChildAt(0).getTop() < 0 && this.shelf.getChildAt(0).getTop() - this.shelf
                    .getPaddingTop() > dy) {
                dy = this.shelf.getChildAt(0).getTop() - this.shelf.getPaddingTop();
                space = 0;
            }

            this.shelf.smoothScrollBy(dy, speed);
            // After a clamped final scroll nothing is reposted, so upward auto-scroll ends at the
            // top.
            if (space != 0) {
                this.shelf.postDelayed(ViewGridBookShelf.getAutoScrollRunnable(this.shelf), (long) speed);
            }

            ViewGridBookShelf.updateDragTarget(this.shelf);
            ViewGridBookShelf.updateDragView(this.shelf);
        } else {
            // No edge condition holds, so the loop stops here by not reposting.
            this.shelf.isAutoScrolling = false;
        }
    }
}
