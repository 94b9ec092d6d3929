/*
 * Links the scroll of a channel page to the library header. It halves the page's scroll and
 * compares the result with the header height to decide whether to expand, collapse or offset the
 * header and pager. After every event it updates the tab offset from the pager's vertical
 * translation.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.view.widget.ILibraryTabLinkageItem;
import com.torbedor.iReader.ui.view.widget.OnScrollChangedListener;

public class BookLibraryScrollListener implements OnScrollChangedListener {

    public final BookLibraryScrollRunnable listener;

    public BookLibraryScrollListener(BookLibraryScrollRunnable listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollChanged(ILibraryTabLinkageItem view, int deltaY, int offsetY) {

        // Half the page's scroll is used as the header travel; for example, a scroll of 300 gives
        // a travel of 150.
        final int y = view.getCustomScrollY() / 2;

        // Deltas of -1 and -1 together, or a travel shorter than the header while spreading is
        // allowed, expand a collapsed header and end the handling.
        if (((deltaY == -1 && offsetY == -1) || (y < BookLibraryFragment.getHeaderHeight(listener.fragment) && BookLibraryFragment.getViewPager(listener.fragment).isCanSpread())) && !BookLibraryFragment.isHeaderExpanded(listener.fragment)) {
            BookLibraryFragment.setHeaderExpanded(listener.fragment, true);
            BookLibraryFragment.getHeaderAnimator(listener.fragment).animateTo(0);
            return;
        }


        if (BookLibraryFragment.getViewPager(listener.fragment).isCanSpread()){
            // The offset is the header height minus the travel, clamped at zero: with a height of
            // 120, a travel of 50 gives 70 and a travel of 200 gives 0.
            int y1 = BookLibraryFragment.getHeaderHeight(listener.fragment) - (y > BookLibraryFragment.getHeaderHeight(listener.fragment) ? BookLibraryFragment.getHeaderHeight(listener.fragment) : y);
            BookLibraryFragment.getViewPager(listener.fragment).setOffset(y1);
        }

        // A positive offset beyond the slop animates the header to its height and marks it not
        // expanded once travel reaches that height; otherwise it expands the header if spreading
        // is allowed.
        if (offsetY > 0 && Math.abs(offsetY) > BookLibraryFragment.getScrollSlop(listener.fragment)) {
            if (y >= BookLibraryFragment.getHeaderHeight(listener.fragment)) {
                BookLibraryFragment.getHeaderAnimator(listener.fragment).animateTo(BookLibraryFragment.getHeaderHeight(listener.fragment));
                BookLibraryFragment.getViewPager(listener.fragment).setIsCanSpread(true);
                BookLibraryFragment.setHeaderExpanded(listener.fragment, false);
            } else if (BookLibraryFragment.getViewPager(listener.fragment).isCanSpread()) {
                BookLibraryFragment.getHeaderAnimator(listener.fragment).animateTo(0);
                BookLibraryFragment.setHeaderExpanded(listener.fragment, true);
            }
        } else if (offsetY < 0 && offsetY < -BookLibraryFragment.getScrollSlop(listener.fragment)) {
            if (y >= BookLibraryFragment.getHeaderHeight(listener.fragment)) {
                BookLibraryFragment.getHeaderAnimator(listener.fragment).animateTo(0);
                BookLibraryFragment.setHeaderExpanded(listener.fragment, true);
                BookLibraryFragment.getViewPager(listener.fragment).setIsCanSpread(true);
            }
        }

        BookLibraryFragment.setTabOffset(listener.fragment, (int) (BookLibraryFragment.getViewPager(listener.fragment).getTranslationY() - BookLibraryFragment.getHeaderHeight(listener.fragment)));

    }

}
