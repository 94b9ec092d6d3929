/*
 * Applies a channel change to the book library pager, using the data captured at construction when
 * the runnable runs. When resetAdapter is set, it rebuilds the adapter, pager and tab strip and
 * then jumps to position. Otherwise it only moves the pager to position.
 */
package com.torbedor.iReader.ui.fragment;

import android.graphics.Color;

import com.torbedor.iReader.bookLibrary.model.Channel;

import java.util.ArrayList;

public class BookLibraryChannelsRunnable implements Runnable {

    public final BookLibraryFragment fragment;
    public final boolean resetAdapter;
    public final ArrayList< Channel > channels;
    public final int position;

    /**
     * 频道改变监听
     *
     * @param channels     改变后的频道
     * @param resetAdapter 是否需要重置适配器
     * @param position     要显示的频道位置
     */
    public BookLibraryChannelsRunnable(BookLibraryFragment fragment, final boolean resetAdapter, final ArrayList< Channel > channels, final int position) {
        this.fragment = fragment;
        this.resetAdapter = resetAdapter;
        this.channels = channels;
        this.position = position;
    }

    @Override
    public void run() {
        if (resetAdapter) {
            if (channels == null) {
                BookLibraryFragment.getChannelAdapter(fragment).setChannels(null);
                BookLibraryFragment.getViewPager(fragment).setBackgroundColor(Color.WHITE);
            } else {
                // The adapter gets its own copy of the list, so later changes to the caller's list
                // do not alter the pager's channels.
                ArrayList< Channel > newChannel = new ArrayList< >(channels);
                BookLibraryFragment.getChannelAdapter(fragment).setChannels(newChannel);
            }
            // The adapter is set again and the tab strip is rebound, so both show the new channel
            // list before the position is applied.
            BookLibraryFragment.getViewPager(fragment).setAdapter(BookLibraryFragment.getChannelAdapter(fragment));
            BookLibraryFragment.getTabStrip(fragment).setViewPager(BookLibraryFragment.getViewPager(fragment));
            BookLibraryFragment.getViewPager(fragment).setCurrentItem(position);
        } else {//只让频道位置（Position）变一下，不用重置整个viewpager
            if (BookLibraryFragment.getViewPager(fragment).getCurrentItem() != position) {
                // The pager scrolls smoothly only for jumps of at most two pages, such as from 3
                // to 5; a jump from 0 to 6 switches without animation.
                if (Math.abs(BookLibraryFragment.getViewPager(fragment).getCurrentItem() - position) <= 2) {
                    BookLibraryFragment.getViewPager(fragment).setCurrentItem(position, true);
                } else {
                    BookLibraryFragment.getViewPager(fragment).setCurrentItem(position, false);
                }
            }
        }
    }

}
