/*
 * Keeps the shelf's header layers in step with the grid's scrolling on every onScroll call;
 * scroll-state changes are ignored. The grid header moves up by the total scroll distance. The
 * head offset follows scrolling only while the first row is visible. The top bar and the head view
 * follow the fragment's head scroll.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.widget.AbsListView;

public class BookShelfScrollListener implements AbsListView.OnScrollListener {

    public BookShelfScrollListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Top of the first visible child, or 0 when there are no children; it goes negative once
        // that child is partly scrolled off.
        int top = (view.getChildAt(0) == null) ? 0 : view.getChildAt(0).getTop();

        if (BookShelfFragment.getGridHeaderView(fragment) != null) {
            // Total scroll is the rows above times the row height, plus the grid's extra offset,
            // minus the first child's top. Row 2, height 300, offset 0 and top -50 give 650. The
            // result is clamped at 0, so the header never moves down.
            int mScrollYStandpiont = view.getFirstVisiblePosition() * BookImageView.itemHeight;
            int mEndScroll = BookShelfFragment.getShelfGridView(fragment).getScrollOffset() + mScrollYStandpiont - top;
            if (mEndScroll < 0) {
                mEndScroll = 0;
            }
            BookShelfFragment.getGridHeaderView(fragment).setTranslationY(-mEndScroll);
        }
        // From here on a negative top counts as 0, so the head offset no longer changes as the
        // first child slides off screen.
        top = top >= 0 ? top : 0;

        if (BookShelfFragment.getScrollContainer(fragment).getScrollY() < 0) {
            BookShelfFragment.setHeadOffset(fragment, 0.0F);
        } else if (firstVisibleItem == 0) {
            // Head offset as a fraction of the head height, clamped to [0,
            // maxHeadScroll/headHeight]. Padding 200, top 100, head 400 and max 300 give 0.25, so
            // the offset is -100.
            float adjustY = BookShelfFragment.getShelfGridView(fragment).getPaddingTop() - top;
            float topRate = 1.0f * adjustY / BookShelfFragment.getHeadHeight(fragment);
            float bottomRate = 1.0f * BookShelfFragment.getMaxHeadScroll(fragment) / BookShelfFragment.getHeadHeight(fragment);
            topRate = Math.max(0, Math.min(topRate, bottomRate));
            BookShelfFragment.setHeadOffset(fragment, -topRate * BookShelfFragment.getHeadHeight(fragment));
        }

        if (BookShelfFragment.getTopBar(fragment) != null) {
            // The top bar moves up by the head scroll, kept between 0 and the bar's own height.
            int oldScroll = -Math.min(Math.max(0, fragment.getHeadScrollY()), BookShelfFragment.getTopBar(fragment).getHeight());
            BookShelfFragment.setTopBarOffset(fragment, (float) oldScroll);
        }
        if (BookShelfFragment.getShelfHeadView(fragment) != null) {
            BookShelfFragment.getShelfHeadView(fragment).setTranslationY(-fragment.getHeadScrollY());
        }
    }

    public final BookShelfFragment fragment;
}
