/*
 * Receives the result of the booking request made by BookClickListener and reads the holder,
 * button and channel back from that listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;

import com.wellatro.news.data.Channel;

import unnamed.ChannelGroupHelper;
import unnamed.ChannelManager;

public class BookResultCallback extends ChannelManager.ChannelCallback {
    public final BookClickListener clickListener;

    public BookResultCallback(BookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int status, Channel channel) {
        // Only status 0 counts as success; any other value leaves the button unchanged and still
        // clickable for another try.
        if (status == 0) {
            clickListener.holder.updateBookState(clickListener.view, true, clickListener.channel);
            if (clickListener.holder.getContext() instanceof Activity) {
                ChannelGroupHelper.subscribeChannel((Activity) clickListener.holder.getContext(), channel, null);
            }
        }
    }
}
