/*
 * Moves the pager to a clicked tab and sets the fragment's tab-clicked flag, so the page change
 * listener logs the selection as a click. Moves of two pages or fewer scroll smoothly, and longer
 * ones jump directly.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.view.booklibrary.SlidingCenterTabStrip;

public class BookLibraryTabSelectListener implements SlidingCenterTabStrip.OnTabClickListener {

    public final BookLibraryFragment fragment;

    public BookLibraryTabSelectListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(final int position) {
        BookLibraryFragment.setTabClicked(fragment, true);
        if (Math.abs(BookLibraryFragment.getViewPager(fragment).getCurrentItem() - position) <= 2) {
            BookLibraryFragment.getViewPager(fragment).setCurrentItem(position, true);
        } else {
            BookLibraryFragment.getViewPager(fragment).setCurrentItem(position, false);
        }
    }

}
