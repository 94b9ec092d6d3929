/*
 * Reports a channel as shown when the adapter creates its page, but only if that page is the
 * pager's current item; this covers pages built after they were selected.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.adapter.ChannelPagerAdapter;

public class BookLibraryPageSelectListener implements ChannelPagerAdapter.OnPageCreatedListener {

    public final BookLibraryFragment fragment;

    public BookLibraryPageSelectListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageCreated(final int position) {
        if (position == BookLibraryFragment.getViewPager(fragment).getCurrentItem()) {
            BookLibraryFragment.onChannelShown(fragment, position);
        }
    }

}
