/*
 * Receives the result of a book request started by BookChannelClickListener. On success it
 * switches the owner's button to the booked state and subscribes the returned channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;

import com.wellatro.news.data.Channel;

import unnamed.ChannelGroupHelper;
import unnamed.ChannelManager;

public class BookChannelResultCallback extends ChannelManager.ChannelCallback {
    public final BookChannelClickListener owner;

    public BookChannelResultCallback(BookChannelClickListener bookChannelClickListener) {
        owner = bookChannelClickListener;
    }

    @Override
    public void onResult(int result, Channel retChannel) {
        // Any nonzero result counts as failure, and the button keeps its unbooked look and
        // listener.
        if (0 != result) {
            return;
        }

        owner.cardView.updateBookButton(owner.bookButton, true, owner.channel);

        if (owner.cardView.getContext() instanceof Activity) {
            ChannelGroupHelper.subscribeChannel((Activity) owner.cardView.getContext(), retChannel, null);
        }

    }
}
