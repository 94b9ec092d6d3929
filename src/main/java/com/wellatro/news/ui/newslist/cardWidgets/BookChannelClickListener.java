/*
 * Books one channel when the search card's book button is tapped. The outcome goes to a
 * BookChannelResultCallback that holds this listener, and the callback reads the card view,
 * channel and button from this listener's fields.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;

import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.data.Channel;

import unnamed.AppConfig;
import unnamed.ChannelManager;

public class BookChannelClickListener implements View.OnClickListener {
    public final CardSearchChannelView cardView;
    public final Channel channel;
    public final CenterIconTextView bookButton;

    public BookChannelClickListener(CardSearchChannelView cardView, Channel channel, CenterIconTextView bookButton) {
        this.cardView = cardView;
        this.channel = channel;
        this.bookButton = bookButton;
    }

    @Override
    public void onClick(View v) {
        ChannelManager.getInstance().bookChannel(AppConfig.getInstance().groupId, channel, "channelsearchlist",
                ChannelManager.getInstance().resolveGroupFromId(AppConfig.getInstance().groupFromId),
                new BookChannelResultCallback(this));
        // The creation is logged as soon as the request is sent, whatever result later arrives.
        cardView.logCreateChannel(channel);
    }
}
