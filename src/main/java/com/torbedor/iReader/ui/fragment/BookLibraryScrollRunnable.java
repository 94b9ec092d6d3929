/*
 * Syncs the header and pager state with the current linkage item's scroll, then registers a
 * BookLibraryScrollListener on that item so later scrolls are handled there. It does nothing when
 * the fragment has no linkage item.
 */
package com.torbedor.iReader.ui.fragment;

public class BookLibraryScrollRunnable implements Runnable {

    public final BookLibraryFragment fragment;

    public BookLibraryScrollRunnable(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(null == BookLibraryFragment.getLinkageItem(fragment)){
            return;
        }
        int y = BookLibraryFragment.getLinkageItem(fragment).getCustomScrollY() / 2;

        // The expanded flag is taken from the header animator first, because both branches below
        // depend on it.
        BookLibraryFragment.setHeaderExpanded(fragment, BookLibraryFragment.getHeaderAnimator(fragment).isExpanded());
        if (BookLibraryFragment.isHeaderExpanded(fragment)){
            BookLibraryFragment.getViewPager(fragment).setIsCanSpread(true);
            y = BookLibraryFragment.getHeaderHeight(fragment) - (y > BookLibraryFragment.getHeaderHeight(fragment) ? BookLibraryFragment.getHeaderHeight(fragment) : y);
            BookLibraryFragment.getViewPager(fragment).setOffset(y);
        } else {
            // With the header collapsed, spreading is allowed only once half the scroll reaches
            // the header height, for example 150 against 120.
            if (y < BookLibraryFragment.getHeaderHeight(fragment)){
                BookLibraryFragment.getViewPager(fragment).setIsCanSpread(false);
            } else {
                BookLibraryFragment.getViewPager(fragment).setIsCanSpread(true);
            }
        }

        BookLibraryFragment.setTabOffset(fragment, (int) (BookLibraryFragment.getViewPager(fragment).getTranslationY() - BookLibraryFragment.getHeaderHeight(fragment)));
        BookLibraryFragment.getLinkageItem(fragment).setOnScrollChangedListener(new BookLibraryScrollListener(this));
    }

}
